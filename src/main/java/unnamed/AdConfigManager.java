/*
 * Keeps the ad configuration for each slot in memory, keyed by slot id, and stores the raw JSON of
 * each slot in the Preferences store. init restores the saved configs for every slot id known to
 * the SlotRegistry. updateConfigs then replaces them with entries from a server response. After
 * either load, the listeners of each loaded slot are told whether the data came from the cache
 * (true) or the network (false). Callers look up configs by slot id, or by name through the
 * registry. updateConfigs writes to the store set by init, so init has to run first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {
    /**
     * A lazily created single instance, returned by the synchronized getInstance.
     */
    private static AdConfigManager instance;
    /**
     * Joined with a slot id to form the store key under which that slot's raw config JSON is kept.
     */
    private static final String dataKeyPrefix = NaVqFF.Shkqas("");
    /**
     * Joined with a slot id to form the store key for the time the slot was last saved; it is only
     * written when updateConfigs is called with save true.
     */
    private static final String timeKeyPrefix = NaVqFF.Shkqas("");
    private Preferences store;

    private SlotRegistry slotRegistry;
    /**
     * Maps a slot id to its parsed config; a later load for the same id replaces the whole entry.
     */
    private HashMap<Integer, SlotConfig> configs = new HashMap<>();
    /**
     * Holds the callbacks for each slot; because these are copy-on-write lists, a loop in
     * notifyListeners walks a snapshot even if a callback registers another listener.
     */
    private HashMap<Integer, CopyOnWriteArrayList<BooleanResultCallback>> listeners = new HashMap<>();

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Calls each non-null callback registered for the slot; init passes true for triggeredByCache
     * and updateConfigs passes false.
     */
    private void notifyListeners(int slotId, boolean triggeredByCache) {
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        if (!listeners.containsKey(slotId)) {
            return;
        }
        List<BooleanResultCallback> callbacks = listeners.get(slotId);
        if (callbacks == null || callbacks.size() <= 0) {
            return;
        }
        for (BooleanResultCallback callback : callbacks) {
            if (callback != null) {
                callback.onResult(slotId, triggeredByCache);
            }
        }
    }

    /**
     * Reports which slots came with group data and which came without any.
     */
    private void reportConfigs(JSONObject jsonObject, boolean primaryFlag, boolean secondaryFlag) {
        JSONArray contentsArray = jsonObject.optJSONArray(NaVqFF.Shkqas(""));
        if (contentsArray == null) {
            return;
        }

        int count = contentsArray.length();
        StringBuilder noneSlot = new StringBuilder();
        StringBuilder slotGrp = new StringBuilder();

        StringBuilder slots = new StringBuilder();
        StringBuilder grps = new StringBuilder();

        for (int i = 0; i < count; i++) {
            JSONObject configObj = contentsArray.optJSONObject(i);
            // Each entry gives a slot id, its data array and a time cost, all read with defaults
            // when missing.
            int id = configObj.optInt(NaVqFF.Shkqas(""));
            JSONArray data = configObj.optJSONArray(NaVqFF.Shkqas(""));
            long timeCost = configObj.optLong(NaVqFF.Shkqas(""));
            // An entry whose time cost is above 200000 is reported on its own, whether or not it
            // has data.
            if (timeCost > 200000) {
                AdReporter.report(String.valueOf(id), String.valueOf(timeCost));

            }
            // A slot counts as having no data when the array is missing or empty, or when its
            // first element is missing or an empty object; such ids go only into noneSlot.
            if (data == null || data.length() == 0 || data.optJSONObject(0) == null || data.optJSONObject(0).length() == 0) {
                // The separator goes in only before later items, so ids 3 and 7 come out as "3",
                // the separator, then "7", with no leading separator.
                if (!noneSlot.toString().isEmpty()) {
                    noneSlot.append(NaVqFF.Shkqas(""));
                }
                noneSlot.append(id);
                continue;
            }
            if (!slotGrp.toString().isEmpty()) {
                slotGrp.append(NaVqFF.Shkqas(""));
            }
            // Pairs the id with an int field of the first data object, or -1 when that field is
            // absent; slots and grps keep the same two values as parallel lists in the same order.
            slotGrp.append(id + NaVqFF.Shkqas("") + data.optJSONObject(0).optInt(NaVqFF.Shkqas("").trim(), -1));
            if (!slots.toString().isEmpty()) {
                slots.append(NaVqFF.Shkqas(""));
            }
            slots.append(id);
            if (!grps.toString().isEmpty()) {
                grps.append(NaVqFF.Shkqas(""));
            }
            grps.append(data.optJSONObject(0).optInt(NaVqFF.Shkqas("").trim(), -1));
        }

        if (Logger.isEnabled()) {
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + noneSlot.toString());
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + slotGrp.toString());
        }

        // The grouped report, with both flags, is sent only if at least one slot had data.
        if (!slotGrp.toString().isEmpty()) {
            AdReporter.report(slots.toString(), slotGrp.toString(), grps.toString(), primaryFlag, secondaryFlag);
        }

        if (!noneSlot.toString().isEmpty()) {
            if (Logger.isEnabled()) {
                Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + noneSlot.toString());
            }
            AdReporter.report("", noneSlot.toString(), NaVqFF.Shkqas(""));

        }

    }

    /**
     * Returns 0 when init has not set a registry; the name-based overloads treat 0 as an unknown
     * slot.
     */
    public int getSlotId(@NonNull String key) {
        if (slotRegistry == null) return 0;
        return slotRegistry.getIdByName(key);
    }

    @Nullable
    public <T extends BaseAdConfig> T getAdUnit(int slotId, Class<T> cxType) {
        if (configs.isEmpty()) {
            return null;
        }

        SlotConfig config = configs.get(slotId);
        if (config == null) {
            return null;
        }

        if (config.isDisabled()) {
            return null;
        }

        BaseAdConfig adUnit = config.getAdUnit();

        if (adUnit != null && adUnit.getClass() == cxType) {
            return (T) adUnit;
        }

        BaseAdConfig newAdUnit = null;
        try {
            newAdUnit = cxType.newInstance();
            newAdUnit.bind(config);
            config.setAdUnit(newAdUnit);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) newAdUnit;
    }

    @Nullable
    public <T extends BaseAdConfig> T getAdUnit(@NonNull String key, Class<T> cxType) {
        int slotId = getSlotId(key);
        if (slotId == 0) {
            return null;
        }
        return getAdUnit(slotId, cxType);
    }

    @Nullable
    public JSONObject getAdData(int slotId, int index) {
        if (configs.isEmpty()) {
            return null;
        }

        BaseAdConfig config = configs.get(slotId);

        if (config == null) {
            return null;
        }

        // Data is only handed out for configs that report themselves valid; an index at or past
        // the list size gives null.
        if (!config.isValid()) {
            return null;
        }

        ArrayList<JSONObject> dataList = config.getDataList();

        if (dataList == null || dataList.size() <= index) {
            return null;
        }

        return dataList.get(index);
    }

    @Nullable
    public JSONObject getAdData(@NonNull String key) {
        int slotId = getSlotId(key);
        if (slotId == 0) {
            return null;
        }
        // The name-based lookup always returns the first data entry.
        return getAdData(slotId, 0);
    }

    /**
     * Adds a listener for a slot; a listener equal to one already registered is not added twice.
     * With check set, the listener is called at once with true if a config for the slot is already
     * loaded, just as after a cache load. Any exception is caught and printed.
     */
    public void addListener(int slotId, BooleanResultCallback listener, boolean check) {
        if (listener == null) {
            return;
        }

        try {
            CopyOnWriteArrayList<BooleanResultCallback> callbacks = listeners.get(slotId);


            if (callbacks == null) {
                callbacks = new CopyOnWriteArrayList<>();
                listeners.put(slotId, callbacks);
            }

            if (!callbacks.contains(listener)) {
                callbacks.add(listener);
            }

            if (check) {

                if (configs.size() <= 0) {
                    return;
                }

                SlotConfig config = configs.get(slotId);
                if (config == null) {
                    return;
                }

                listener.onResult(slotId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addListener(@NonNull String key, BooleanResultCallback listener, boolean check) {
        if (listener == null) {
            return;
        }

        int slotId = getSlotId(key);
        if (slotId == 0) {
            return;
        }
        addListener(slotId, listener, check);
    }

    public void init(Context context, Preferences store) {
        // The store is assigned before the early returns, so it is set even when the registry has
        // no slot ids.
        slotRegistry = SlotRegistry.getInstance(context);
        this.store = store;

        if (slotRegistry == null) {
            return;
        }

        if (slotRegistry.idArray == null || slotRegistry.idArray.length == 0) {
            return;
        }

        List<Integer> loadedSlots = new ArrayList<>();
        for (int slotId : slotRegistry.idArray) {
            String data = this.store.getString(dataKeyPrefix + slotId, null);

            if (TextUtils.isEmpty(data)) {
                continue;
            }

            // A saved entry that fails to parse is skipped, and the other slots still load.
            try {
                JSONObject jsonObject = new JSONObject(data);
                SlotConfig adConfig = new SlotConfig();
                adConfig.parse(jsonObject);
                configs.put(slotId, adConfig);
                Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + adConfig);
                loadedSlots.add(slotId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Listeners are notified only after the loop ends, so every callback sees the complete set
        // of restored configs.
        for (Integer slotId : loadedSlots) {
            notifyListeners(slotId, true);
        }
    }

    /**
     * Runs the preloader first. It then parses each entry of the contents array and files it under
     * the slot id read from that entry, not under its array index. The raw JSON is persisted every
     * time, while the timestamp is written only when save is true. Listeners are notified with
     * false after all entries are stored, and the response is then passed to reportConfigs.
     */
    public void updateConfigs(Context context, JSONObject responseObj, boolean save, boolean primaryFlag, boolean secondaryFlag) {
        AdPreloader.preload(context, responseObj);
        JSONArray contentsArray = responseObj.optJSONArray(NaVqFF.Shkqas(""));
        if (contentsArray == null) {
            return;
        }
        List<Integer> updatedSlots = new ArrayList<>();
        for (int i = 0; i < contentsArray.length(); i++) {
            JSONObject dataObj = contentsArray.optJSONObject(i);
            SlotConfig adUnit = new SlotConfig();
            adUnit.parse(dataObj);
            configs.put(adUnit.slotId, adUnit);
            store.putString(dataKeyPrefix + adUnit.slotId, dataObj.toString());

            if (save) {
                store.putLong(timeKeyPrefix + adUnit.slotId, System.currentTimeMillis());
            }

            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + adUnit);
            updatedSlots.add(adUnit.slotId);
        }

        for (Integer slotId : updatedSlots) {
            notifyListeners(slotId, false);
        }

        reportConfigs(responseObj, primaryFlag, secondaryFlag);
    }
}

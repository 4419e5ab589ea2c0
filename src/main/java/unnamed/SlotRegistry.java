/*
 * Gathers the app's integer slot ids into one process-wide registry and builds the server
 * addresses used with them. On the first getInstance, the constructor reads the framework config
 * from FsIdConfigLoader. Only when that config has the base key are the plain id array and the
 * name-to-id map read from its base object, followed by the ad config's ids. All non-zero ids
 * collect in allIds and then idArray. buildUrls runs last on the same base object, and the URL
 * getters pick an address variant by SdkManager's test mode.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotRegistry {

    /**
     * Keys read by the parse methods: the first two from the base object of the framework config,
     * the next five from the ad config.
     */
    public static final String idArrayKey = NaVqFF.Shkqas("");

    public static final String namedIdsKey = NaVqFF.Shkqas("");

    public static final String singleIdObjectKey = NaVqFF.Shkqas("");

    public static final String idArrayObjectKey = NaVqFF.Shkqas("");

    public static final String singleIdKey = NaVqFF.Shkqas("");

    public static final String idArrayItemsKey = NaVqFF.Shkqas("");

    public static final String arrayItemIdKey = NaVqFF.Shkqas("");

    /**
     * Put before the chosen address: urlPrefix by getSecureUrl and getFallbackUrl, plainUrlPrefix
     * by getUrl.
     */
    public static final String urlPrefix = NaVqFF.Shkqas("");

    public static final String plainUrlPrefix = NaVqFF.Shkqas("");

    /**
     * Base-object keys for the primary and fallback host.
     */
    public static final String hostKey = NaVqFF.Shkqas("");

    public static final String fallbackHostKey = NaVqFF.Shkqas("");

    /**
     * Static and null until buildUrls finds a non-empty value in the config; if one stays null,
     * string concatenation writes the text null into the addresses built from it.
     */
    public static String securePathSuffix = null;
    public static String pathSuffix = null;
    /**
     * Every id from all three sources, each once, in HashSet order; null when the framework config
     * lacks the base key.
     */
    public int[] idArray;
    /**
     * volatile so the double-checked getInstance never hands out a half-built object.
     */
    private static volatile SlotRegistry instance;
    private JSONObject config;
    private String primaryUrl;
    private String fallbackUrl;
    private String securePrimaryUrl;
    private String secureFallbackUrl;
    /**
     * allIds holds ids from every source; namedIds and the two name maps hold only those from the
     * name map; adIds holds only those from the ad config.
     */
    private Set<Integer> allIds = new HashSet<>();
    private Set<Integer> namedIds = new HashSet<>();
    private Map<Integer, String> idToName = new HashMap<>();
    private Map<String, Integer> nameToId = new HashMap<>();
    private Set<Integer> adIds = new HashSet<>();

    private SlotRegistry(Context context) {

        JSONObject frameworkJson = FsIdConfigLoader.getFramework(context);
        if (frameworkJson != null && frameworkJson.has(NaVqFF.Shkqas(""))) {
            JSONObject  baseJson = frameworkJson.optJSONObject(NaVqFF.Shkqas(""));
            if (baseJson != null) {
                config = baseJson;
                this.parseIdArray();
                this.parseNamedIds();
            }

            parseIdsFromJson(FsIdConfigLoader.getAd(context));
            // Filled only after all three sources are parsed, so it holds them all.
            idArray = new int[allIds.size()];
            int i = 0;
            for (Integer id: allIds) {
                idArray[i++] = id;
            }
            buildUrls();
        }

        // The check skips building the log text when logging is off.
        if (Logger.isEnabled()) {
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + nameToId);
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + adIds);
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + toString());
        }
    }

    private void buildUrls() {

        String primaryHost = config.optString(hostKey, "");
        String fallbackHost = config.optString(fallbackHostKey, "");
        // Without its own fallback host, the fallback addresses equal the primary ones. Example:
        // host "h", no fallback, path "/p" makes primaryUrl and fallbackUrl both "h/p".
        if (TextUtils.isEmpty(fallbackHost)) {
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""));
            fallbackHost = primaryHost;
        }

        // With no primary host nothing is built, and all four addresses stay null.
        if (!TextUtils.isEmpty(primaryHost)) {

            String path = config.optString(NaVqFF.Shkqas(""));
            String securePath = config.optString(NaVqFF.Shkqas(""));
            // An empty config value keeps the suffix the static field already holds.
            if (!TextUtils.isEmpty(path)) pathSuffix = path;
            if (!TextUtils.isEmpty(securePath)) securePathSuffix = securePath;

            primaryUrl = primaryHost + pathSuffix;
            fallbackUrl = fallbackHost + pathSuffix;
            securePrimaryUrl = primaryHost + securePathSuffix;
            secureFallbackUrl = fallbackHost + securePathSuffix;


            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + primaryUrl);
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + fallbackUrl);
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + securePrimaryUrl);
            Logger.debugMessage(NaVqFF.Shkqas(""), NaVqFF.Shkqas("") + secureFallbackUrl);
        }
    }

    /**
     * Only the first call's context is used; later calls get the same registry whatever context
     * they pass.
     */
    public static SlotRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (SlotRegistry.class) {
                if (instance == null) {
                    instance = new SlotRegistry(context);
                }
            }
        }
        return instance;
    }

    private void parseIdsFromJson(JSONObject json) {
        // A missing ad config adds nothing.
        if (json == null) return;
        int id;

        JSONObject singleIdObj = json.optJSONObject(singleIdObjectKey);
        if (singleIdObj != null) {
            // optInt gives 0 for a missing or non-numeric value, so an id of 0 is treated as
            // absent and never stored.
            id = singleIdObj.optInt(singleIdKey);
            if (id != 0) {
                adIds.add(id);
                allIds.add(id);
            }
        }

        final JSONObject arrayIdsObj = json.optJSONObject(idArrayObjectKey);
        if (arrayIdsObj != null) {
            final JSONArray idsArray = arrayIdsObj.optJSONArray(idArrayItemsKey);
            if (idsArray != null && idsArray.length() > 0) {
                for (int i = 0; i < idsArray.length(); i++) {
                    // Entries that are not objects are skipped; duplicate ids collapse in the
                    // sets.
                    JSONObject item = idsArray.optJSONObject(i);
                    if (item != null) {
                        id = item.optInt(arrayItemIdKey);
                        if (id != 0) {
                            adIds.add(id);
                            allIds.add(id);
                        }
                    }
                }
            }
        }
    }

    private void parseIdArray() {
        final JSONArray jsonArray = config.optJSONArray(idArrayKey);

        // A missing or empty array logs a warning and adds no ids from this source.
        if (jsonArray == null || jsonArray.length() <= 0) {
            Logger.warn(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""));
            return;
        }

        int int_id;
        Object obj_id;
        for (int i = 0, len = jsonArray.length(); i < len; ++i) {
            try {
                obj_id = jsonArray.get(i);
                // Only entries parsed as Integer count; numbers held as Long or Double, and
                // strings, are skipped.
                if (obj_id instanceof Integer) {
                    int_id = (int) obj_id;
                    if (int_id != 0) {
                        allIds.add(int_id);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseNamedIds() {

        final JSONObject jsonObject = config.optJSONObject(namedIdsKey);

        if (jsonObject == null || jsonObject.length() <= 0) {
            return;
        }

        final Iterator<String> keys = jsonObject.keys();
        String name;
        int id;

        while (keys.hasNext()) {
            name = keys.next();
            id = jsonObject.optInt(name);
            // Entries with id 0 or an empty name are dropped. If two names share one id, both stay
            // in nameToId, while idToName keeps whichever came last.
            if (id == 0 || TextUtils.isEmpty(name)) continue;
            allIds.add(id);
            namedIds.add(id);
            idToName.put(id, name);
            nameToId.put(name, id);
        }
    }

    public Set<Integer> getNamedIds() {
        // Returns the live set, not a copy; changes a caller makes show in the registry.
        return namedIds;
    }

    public int getIdByName(@Nullable String placementName) {
        // Returns 0 for an unknown or null name, matching 0 as "no id" in parsing.
        return nameToId.containsKey(placementName) ? nameToId.get(placementName) : 0;
    }

    public String getSecureUrl() {
        // Test mode picks the addresses built with securePathSuffix; otherwise it uses those built
        // with pathSuffix.
        boolean testMode = SdkManager.getInstance().isTestMode();
        return urlPrefix + (testMode ? securePrimaryUrl : primaryUrl);
    }

    public String getUrl() {
        boolean testMode = SdkManager.getInstance().isTestMode();
        // Same choice as getSecureUrl, with plainUrlPrefix in front.
        return plainUrlPrefix + (testMode ? securePrimaryUrl : primaryUrl);
    }

    public String getFallbackUrl() {
        boolean testMode = SdkManager.getInstance().isTestMode();
        // Fallback addresses with urlPrefix, under the same test-mode choice.
        return urlPrefix + (testMode ? secureFallbackUrl : fallbackUrl);
    }

    public Map<Integer, String> getIdToName() {
        return idToName;
    }

    @Override
    public String toString() {
        // A fixed text stands for a null or empty idArray.
        return (this.idArray == null || this.idArray.length == 0)
                ? NaVqFF.Shkqas("")
                : Arrays.toString(this.idArray);
    }
}

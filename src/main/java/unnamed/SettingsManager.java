/*
 * A singleton that picks, per id, a replacement value for creatives whose style is max, based on
 * flags held in two value stores. init must run first: it creates both stores and, when logging is
 * on, lets remote config override the two event keys. recordEvent and incrementKey route an id to
 * whichever store matches the given key. applyStoredValue swaps creative values to the resolved
 * one and caches the original so it can be restored when nothing resolves.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsManager {

    public static final String logTag = StringFog.decrypt("");
    /**
     * This is static and init can replace it, so a new key affects every caller.
     */
    public static String primaryKey = StringFog.decrypt("");
    public static String secondaryKey = StringFog.decrypt("");

    private static volatile SettingsManager instance;
    /**
     * Because this is static, init runs its body once per process, even if it is called again with
     * another context.
     */
    private static boolean initialized = false;
    Context appContext;
    ValueStore primaryStore;
    ValueStore secondaryStore;
    Map<Integer, String> cachedNames = new HashMap<>();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            // Uses double-checked locking; the volatile field makes the fully built instance
            // visible to other threads.
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public void recordEvent(int id, String key) {
        // primaryKey is checked first, so a key equal to both goes only to the primary store, and
        // any other key is ignored. This needs init first, because the stores are null before it.
        if (primaryKey.equals(key)) {
            primaryStore.setFlags(id);
            return;
        }
        if (secondaryKey.equals(key)) {
            secondaryStore.setFlags(id);
        }
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }
        appContext = context.getApplicationContext();
        primaryStore = new FrequencyCapper(appContext);
        secondaryStore = new PlaceholderAdapter(appContext);

        if (Logger.isEnabled()) {
            String remotePrimary = RemoteConfig.getString(StringFog.decrypt(""));
            if (!TextUtils.isEmpty(remotePrimary)) {
                primaryKey = remotePrimary;
                Logger.debugMessage(logTag, String.format(StringFog.decrypt(""), remotePrimary));
            }
            String remoteSecondary = RemoteConfig.getString(StringFog.decrypt(""));
            if (!TextUtils.isEmpty(remoteSecondary)) {
                secondaryKey = remoteSecondary;
                Logger.debugMessage(logTag, String.format(StringFog.decrypt(""), remoteSecondary));
            }
        }

        Logger.debugMessage(logTag, String.format(StringFog.decrypt(""), primaryKey, secondaryKey));
        initialized = true;
    }

    public void applyStoredValue(int id, AdData data) {
        String bestValue = resolveValue(id);
        if (!TextUtils.isEmpty(bestValue)) {
            Logger.debugMessage(logTag, String.format(StringFog.decrypt(""), bestValue));
            List<CreativeInfo> ads = data.getAds();
            Logger.debugMessage(logTag, StringFog.decrypt("") + ads);
            for (CreativeInfo creative : ads) {
                if (creative.getStyle().isMax()) {
                    String current = creative.getValue();
                    if (!TextUtils.equals(current, bestValue)) {
                        creative.setValue(bestValue);
                        // Only the first replaced value is cached per id, so repeated swaps keep
                        // the real original. Example: if a creative holds A and B is resolved, its
                        // value becomes B and A is cached; a later call that resolves empty
                        // restores A.
                        if (TextUtils.isEmpty(cachedNames.get(id))) {
                            cachedNames.put(id, current);
                        }
                    }
                }
            }
            Logger.debugMessage(logTag, StringFog.decrypt("") + ads);
        } else {
            Logger.debugMessage(logTag, StringFog.decrypt(""));
            for (CreativeInfo creative : data.getAds()) {
                if (creative.getStyle().isMax()) {
                    String current = creative.getValue();
                    String cached = cachedNames.get(id);
                    // Creatives that already equal the cached value, and ids with no cached value,
                    // are left as they are. The cache entry is kept after restoring.
                    if (!TextUtils.isEmpty(cached) && !TextUtils.equals(cached, current)) {
                        creative.setValue(cached);
                    }
                }
            }
        }
    }

    // Picks the value matching which stores have a flag set for this id; empty when none applies.
    private String resolveValue(int id) {
        ConfigParams params = SdkManager.getInstance().getByIdType(id, ConfigParams.class);
        boolean primaryFlag = primaryStore.getValue(id) != 0;
        String result = "";
        // With the secondary store disabled, its flag is ignored and only the primary flag can
        // yield a value.
        if (!secondaryStore.isEnabled()) {
            if (primaryFlag) {
                result = params.primaryUrl;
                Logger.debugMessage(logTag, String.format(StringFog.decrypt(""), result));
            }
            return result;
        }

        boolean secondaryFlag = secondaryStore.getValue(id) != 0;
        // When both flags are set, fallbackUrl is picked instead of either single value.
        if (primaryFlag && secondaryFlag) {
            result = params.fallbackUrl;
            Logger.debugMessage(logTag, String.format(StringFog.decrypt(""), result));
        } else if (primaryFlag) {
            result = params.primaryUrl;
            Logger.debugMessage(logTag, String.format(StringFog.decrypt(""), result));
        } else if (secondaryFlag) {
            result = params.secondaryUrl;
            Logger.debugMessage(logTag, String.format(StringFog.decrypt(""), result));
        } else {
            Logger.debugMessage(logTag, String.format(StringFog.decrypt("")));
        }
        return result;
    }

    public void incrementKey(int id, String key) {
        // Uses the same routing as recordEvent but calls setValue instead of setFlags.
        if (primaryKey.equals(key)) {
            primaryStore.setValue(id);
            return;
        }
        if (secondaryKey.equals(key)) {
            secondaryStore.setValue(id);
        }
    }
}

/*
 * Two-level cache of AdData keyed by an integer: an in-memory map first, then a JSON string in
 * CacheStore under the cache directory. Entries read from storage are marked with setFlag(true)
 * before being kept in memory. saveConfig writes both levels, keyed by the data's priority.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigCache {
    private static ConfigCache INSTANCE;
    private Map<Integer, AdData> configs = new HashMap<>();

    /**
     * The key is a fixed prefix from StringFog.decrypt followed by the number; for example, ids 1
     * and 12 give different keys.
     */
    private static String cacheKey(final int priority) {
        return StringFog.decrypt("") + priority;
    }

    public static ConfigCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConfigCache();
        }
        return INSTANCE;
    }

    /**
     * providerId is looked up in the same key space that saveConfig fills with priorities.
     */
    public AdData loadConfig(int providerId) {
        AdData adData = configs.get(providerId);
        if (adData != null)
            return adData;
        String rawJson = CacheStore.getString(StoragePaths.getCacheDir(), cacheKey(providerId), true);
        // Missing or empty stored text returns null without touching the map, so the next call
        // reads storage again.
        if (TextUtils.isEmpty(rawJson)) {
            return null;
        }
        try {
            adData = AdData.parse(new JSONObject(rawJson));
            if (adData == null)
                return null;
            adData.setFlag(true);
            configs.put(providerId, adData);
            return adData;
        } catch (Exception e) {
            // Parse failures are printed and fall through to return null.
            e.printStackTrace();
        }
        return null;
    }

    void saveConfig(AdData data) {
        if (data == null)
            return;

        // Memory is updated before the write, so the data stays readable in this process even if
        // the write fails.
        configs.put(data.getPriority(), data);

        try {
            CacheStore.putString(StoragePaths.getCacheDir(), cacheKey(data.getPriority()), StringUtils.toTrimmedString(data.getRawJson()), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Lazily builds one map of container configs for the whole process from the bundled ad config,
 * keyed by each config's maxShows, and serves lookups by that key. The map is filled only in the
 * private constructor and is never rebuilt, so one getInstance call fixes its contents.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContainerConfigCache {

    /**
     * Marked volatile so that the double-checked getInstance publishes a fully built cache.
     */
    private static volatile ContainerConfigCache instance;

    private HashMap<Integer, ContainerConfig> configs = new HashMap<>();

    private ContainerConfigCache() {
        JSONObject config = loadConfigJson();
        if (config != null) {
            JSONObject jsonObject = config.optJSONObject(StringFog.decrypt(""));
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.optJSONArray(StringFog.decrypt(""));
            if (jsonArray != null) {
                int len = jsonArray.length();
                if (len > 0) {
                    // Entries are read only from a non-empty array; a missing object, a missing
                    // array or an empty array leaves the map empty.
                    configs.clear();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonConfig = jsonArray.optJSONObject(i);
                        // Array items that are not objects are skipped.
                        if (jsonConfig == null) continue;
                        ContainerConfig adConfig = new ContainerConfig(jsonConfig);
                        // A later entry with the same maxShows replaces an earlier one.
                        configs.put(adConfig.maxShows, adConfig);
                        Logger.debugMessage(StringFog.decrypt(""), adConfig.toString());
                    }
                }

            }
        }
    }

    public static JSONObject loadConfigJson() {
        return FsIdConfigLoader.getAd(AdSdkManager3.getAppContext());
    }

    public static ContainerConfigCache getInstance() {
        // Double-checked locking: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (ContainerConfigCache.class) {
                if (instance == null) {
                    instance = new ContainerConfigCache();
                }
            }
        }
        return instance;
    }

    public ContainerConfig getConfig(int i) {
        // Returns null for an id that has no config.
        return configs.get(i);
    }

    @Override
    public String toString() {
        if (configs.isEmpty()) return StringFog.decrypt("");
        StringBuilder sb = new StringBuilder();
        // Follows HashMap order, so the text need not follow the order of the file.
        for (Integer position : configs.keySet()) {
            sb.append(configs.get(position).toString());
        }
        return sb.toString();
    }

    public HashMap<Integer, ContainerConfig> getConfigs() {
        // Returns the live map, so a change made by a caller alters what getConfig sees.
        return configs;
    }
}

/*
 * Caches AdContainer objects by id. On a miss it builds one from ContainerConfigCache and stores
 * it; a missing config is logged and yields null. Every container that getOrLoad returns has its
 * lifecycle tracker touched.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.HashMap;

public class TemplateCache {
    private HashMap<Integer, AdContainer> cache = new HashMap<>();

    public AdContainer getOrLoad(int id) {
        AdContainer handler = get(id);

        if (handler == null) {
            ContainerConfig config = ContainerConfigCache.getInstance().getConfig(id);
            if (config != null) {
                handler = new AdContainer<>(config);
                put(id, handler);
            } else {
                Logger.error(StringFog.decrypt(""), StringFog.decrypt("") + id);
            }
        }

        if (handler != null) {
            handler.lifecycleTracker.touch();
        }

        return handler;
    }

    public void put(int id, AdContainer AdSlotTracker) {
        // Replaces any container already stored for the id.
        cache.put(id, AdSlotTracker);
    }

    public AdContainer get(int id) {
        return cache.get(id);
    }

}

/*
 * Lazily created singleton that caches AdUnitConfig handlers by type. On construction it registers
 * itself with SdkManager for each cached container config's minShows value. Each onResult callback
 * then looks up that type's AdUnitConfig and stores it, whatever the ok flag says. getHandler
 * returns null until such a callback has stored one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HandlerRegistry implements BooleanResultCallback {

    private static volatile HandlerRegistry instance;
    private Map<Integer, AdUnitConfig> handlers = new HashMap<>();

    private HandlerRegistry() {
        ContainerConfigCache cache = ContainerConfigCache.getInstance();
        // With no cached configs nothing is registered, so the map stays empty.
        if (cache.getConfigs() == null || cache.getConfigs().size() == 0) {
            return;
        }
        HashMap<Integer, ContainerConfig> configs = cache.getConfigs();
        Iterator<Integer> iterator = configs.keySet().iterator();
        SdkManager manager = SdkManager.getInstance();
        while (iterator.hasNext()) {
            int type = configs.get(iterator.next()).minShows;
            manager.addOption(type, this, true);
        }
    }

    public static HandlerRegistry getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (HandlerRegistry.class) {
                if (instance == null) {
                    instance = new HandlerRegistry();
                }
            }
        }
        return instance;
    }

    @Override
    public void onResult(int type, boolean ok) {
        AdUnitConfig handler = SdkManager.getInstance().getByIdType(type, AdUnitConfig.class);
        if (handler != null) {
            handlers.put(type, handler);
        }
    }

    public AdUnitConfig getHandler(int type) {
        return handlers.get(type);
    }
}

package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HandlerRegistry implements BooleanResultCallback {

    private static volatile HandlerRegistry instance;
    private Map<Integer, AdConfig4> handlers = new HashMap<>();

    private HandlerRegistry() {
        ConfigCache2 cache = ConfigCache2.getInstance();
        if (cache.getConfigs() == null || cache.getConfigs().size() == 0) {
            return;
        }
        HashMap<Integer, AdConfig3> configs = cache.getConfigs();
        Iterator<Integer> iterator = configs.keySet().iterator();
        SdkManager manager = SdkManager.getInstance();
        while (iterator.hasNext()) {
            int type = configs.get(iterator.next()).minShows;
            manager.addOption(type, this, true);
        }
    }

    public static HandlerRegistry getInstance() {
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
        AdConfig4 handler = SdkManager.getInstance().getByIdType(type, AdConfig4.class);
        if (handler != null) {
            handlers.put(type, handler);
        }
    }

    public AdConfig4 getHandler(int type) {
        return handlers.get(type);
    }
}

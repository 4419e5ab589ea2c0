/*
 * Process-wide singleton that initializes once with the application context. It starts an adapter
 * for each container config that has a blacklist entry, registers lifecycle tracking, and starts
 * the event and settings singletons. After that it serves cached AdContainer instances and per-id
 * load callbacks. getAppContext depends on getInstance and init having run earlier.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.HashMap;

public class AdSdkManager3 {
    public static final String LOG_TAG = StringFog.decrypt("");
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AdSdkManager3 instance;
    private Context appContext;
    private TemplateCache adapterFactory = new TemplateCache();
    private PlacementCache infoProvider = new PlacementCache();
    private EventDispatcher listenerHolder = EventDispatcher.getInstance();
    private boolean initialized;

    private AdSdkManager3() {
    }

    /**
     * Reads the instance field directly: this throws if getInstance was never called and returns
     * null if init has not run.
     */
    public static Context getAppContext() {
        return instance.appContext;
    }

    public static AdSdkManager3 getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager3.class) {
                if (instance == null) {
                    instance = new AdSdkManager3();
                }
            }
        }
        return instance;
    }

    /**
     * The initialized flag makes every later call a no-op; only the application context is kept,
     * not the caller's context.
     */
    public void init(Context context) {
        if (!initialized) {
            initialized = true;
            appContext = context.getApplicationContext();
            ContainerConfigCache.getInstance();

            initAdapters(context);
            IronSourceLifecycle.register(context);
            if (Logger.isEnabled()) {
                DebugReporter.collectDebugReport(context);
            }

            EventHub.getInstance().init(context);
            SettingsManager.getInstance().init(context);
        }
    }

    public void addListenerForId(int id, @NonNull AdLoadCallback activeTracker) {
        listenerHolder.addListener(id, activeTracker);
    }

    /**
     * For each config with a blacklist entry, fetches the adapter by config.maxShows, not by the
     * map key, initializes its view with the context and shows it; other configs are only logged.
     * An Exception stops the loop and is logged.
     */
    private void initAdapters(Context context) {
        try {
            HashMap<Integer, ContainerConfig> configs = ContainerConfigCache.getInstance().getConfigs();
            if (configs == null) {
                return;
            }

            if (configs.isEmpty()) {
                return;
            }

            for (Integer id : configs.keySet()) {
                ContainerConfig config = configs.get(id);
                if (config.hasBlacklistEntry()) {
                    if (Logger.isEnabled()) {
                        Logger.info(LOG_TAG, StringFog.decrypt("") + config.maxShows);
                    }
                    AdContainer adapterContainer = getAdapter(config.maxShows);
                    adapterContainer.getView().init(context);
                    adapterContainer.show();
                } else {
                    if (Logger.isEnabled()) {
                        Logger.info(LOG_TAG, StringFog.decrypt("") + config.maxShows);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(LOG_TAG, StringFog.decrypt("") + e.getMessage());
        }
    }

    public PlacementCache getInfoProvider() {
        return infoProvider;
    }

    /**
     * Synchronized so concurrent callers reach TemplateCache.getOrLoad one at a time.
     */
    public synchronized AdContainer getAdapter(int id) {
        return adapterFactory.getOrLoad(id);
    }

    /**
     * Removes the given listener for this id from the dispatcher; it does not add one.
     */
    public synchronized void setListenerForId(int id, @NonNull AdLoadCallback listener) {
        listenerHolder.removeListener(id, listener);
    }
}

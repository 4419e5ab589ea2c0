/*
 * Runs each layer's startup once per process, in a fixed order, when the application is created.
 */
package unnamed;

import android.app.Application;

/** Starts the app's layers before its first activity: what they read at start is set here. */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that the tracker receives the callbacks of the first activity.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        AdLifecycleManager.getInstance().initialize(this);
        SdkManager.getInstance().init(this);
        CrashHandler.getInstance().init(this);
        CrashReportHelper.startCrashReport(this);
        FabricInitializer.getInstance().initialize(this);
        AdSdkManager3.getInstance().init(this);
        HandlerRegistry.getInstance();
        OmidAdSessionManager.getInstance().init(this);
        OmidAdSessionManager.getInstance().start();
        ForegroundTracker.getInstance().register(this);
        try {
            // Runs last and inside a try, so a RuntimeException here is logged and every earlier
            // layer stays running.
            StartupInitializer.init(this);
        } catch (RuntimeException e) {
            // The analytics layer refuses to start without the permission its config names.
            Logger.debugError(GameApplication.class.getSimpleName(), e.getMessage(), e);
        }
    }
}

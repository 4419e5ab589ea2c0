/*
 * As an Application.ActivityLifecycleCallbacks implementation, it fans each callback out to a
 * SessionTracker and then an AdActivityTracker, in that order for every callback. The constructor
 * builds both trackers around one DelayedMessageHandler, so they share a single handler. The
 * dispatcher keeps no state of its own beyond the two trackers.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 * Forwards every activity lifecycle callback to the session tracker and the activity tracker.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class LifecycleDispatcher implements android.app.Application.ActivityLifecycleCallbacks {
    /**
     * Named activityTracker but holds the SessionTracker, while activityLogger holds the
     * AdActivityTracker.
     */
    private SessionTracker activityTracker;
    private AdActivityTracker activityLogger;

    public LifecycleDispatcher(AdsManager manager) {
        DelayedMessageHandler handler = DelayedMessageHandler.create();
        this.activityTracker = new SessionTracker(manager, handler);
        this.activityLogger = new AdActivityTracker(manager, handler);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The SessionTracker runs before the AdActivityTracker here and in every other callback,
        // so whatever the first one does happens before the second is called.
        activityTracker.onActivityCreated(activity, savedInstanceState);
        activityLogger.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityTracker.onActivityDestroyed(activity);
        activityLogger.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityTracker.onActivityPaused(activity);
        activityLogger.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityTracker.onActivityResumed(activity);
        activityLogger.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activityTracker.onActivitySaveInstanceState(activity, outState);
        activityLogger.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityTracker.onActivityStarted(activity);
        activityLogger.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityTracker.onActivityStopped(activity);
        activityLogger.onActivityStopped(activity);
    }
}

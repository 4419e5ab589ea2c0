/*
 * A single shared instance counts started activities and keeps a weak reference to the last
 * resumed activity, which setActivity can override. Both stay empty until the instance is
 * registered with the Application. Because the reference is weak, getTopActivity can return null
 * once the activity is collected.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Whether the app is in the foreground, and its top activity (the last resumed, or the one set by the game). */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker instance = new ActivityTracker();
    private WeakReference<Activity> top = new WeakReference<>(null);
    /**
     * Not synchronized; lifecycle callbacks arrive on the main thread.
     */
    private int started;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public static Activity getTopActivity() {
        return instance.top.get();
    }

    public boolean isForeground() {
        return started > 0;
    }

    public void setActivity(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop without a counted start, such as one seen before
        // registration, cannot drive the count negative.
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the top one; destroying any other
        // activity leaves it unchanged.
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }
}

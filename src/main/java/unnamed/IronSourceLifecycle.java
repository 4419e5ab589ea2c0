/*
 * Forwards pause and resume events from every activity in the application to IronSource, so no
 * activity has to call IronSource.onPause or onResume itself. register installs one shared
 * callbacks object on the application context. The callbacks skip IronSource's own controller,
 * open-URL and interstitial activities and ignore all other lifecycle events.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class IronSourceLifecycle {
    
    /**
     * A single instance is shared by every register call.
     */
    private static final LifecycleCallbacks callbacks = new LifecycleCallbacks();
    
    private static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        
        @Override
        public void onActivityPaused(Activity activity) {
            if (!isExcludedActivity(activity)) {
                IronSource.onPause(activity);
            }
        }
        
        @Override
        public void onActivityResumed(Activity activity) {
            if (!isExcludedActivity(activity)) {
                IronSource.onResume(activity);
            }
        }
        
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
        
        @Override
        public void onActivityStarted(Activity activity) {
        }
        
        @Override
        public void onActivityStopped(Activity activity) {
        }
        
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }
        
        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
    
    /**
     * The instanceof checks are wrapped in try, so any exception while checking counts as not
     * excluded. That activity then still gets forwarded to IronSource.
     */
    private static boolean isControllerActivity(Activity activity) {
        try {
            return (activity instanceof ControllerActivity) ||
                   (activity instanceof OpenUrlActivity) ||
                   (activity instanceof InterstitialActivity);
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Both pause and resume go through this one rule, so an activity is excluded from both or from
     * neither.
     */
    static boolean isExcludedActivity(Activity activity) {
        return isControllerActivity(activity);
    }
    
    /**
     * Taking the application context lets any Context be passed in. A failed cast or any other
     * Throwable is caught and logged with its message, and the callbacks then stay unregistered.
     */
    public static void register(Context context) {
        try {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(callbacks);
        } catch (Throwable e) {
            Logger.error(
                StringFog.decrypt(""),
                StringFog.decrypt("") + e.getMessage()
            );
        }
    }
}

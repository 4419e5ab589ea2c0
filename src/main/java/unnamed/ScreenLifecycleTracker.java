/*
 * Base class for code that reacts to activity lifecycle and DelayedMessageHandler callbacks,
 * keeping references to the AdsManager and the handler. Every lifecycle callback here is an empty
 * default, so a subclass overrides only the events it needs, and isScreenOn reports the device's
 * interactive state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

/* 屏幕生命周期追踪者 */
@TargetApi(14)
abstract class ScreenLifecycleTracker implements Application.ActivityLifecycleCallbacks, DelayedMessageHandler.Callback2 {
    DelayedMessageHandler screenListener;
    AdsManager host;

    ScreenLifecycleTracker(AdsManager adsManager, DelayedMessageHandler screenInstance) {
        this.host = adsManager;
        this.screenListener = screenInstance;
    }

    /**
     * Uses isInteractive from API 20 up and the older isScreenOn below that; if the PowerManager
     * service is missing, it returns false and the screen counts as off.
     */
    boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(NaVqFF.Shkqas(""));  //电源管理器
        if (powerManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 20) {
            return powerManager.isInteractive();   //是否处于交互状态
        }
        return powerManager.isScreenOn();   //屏幕是否亮着
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

/*
 * Keeps one eagerly created instance that listens to activity starts and stops and holds a single
 * flag. A start clears the flag. On API 16 or later, a stop sets it only when the process is not
 * at foreground importance and no checked ad session view has window focus. Each change of the
 * flag is passed, negated, to the state publisher of every session in AdSessionRegistry and to the
 * listener, but only while enabled. register must be given the Application for any callbacks to
 * arrive.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.pubnativenet.adsession.a_2;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public interface ForegroundListener {
        void onForegroundChanged(boolean inForeground);
    }

    @SuppressLint("StaticFieldLeak")
    private static ForegroundTracker instance =
            new ForegroundTracker();
    private boolean foreground;
    private boolean enabled;
    private ForegroundListener listener;

    private ForegroundTracker() {
        // Hidden constructor.
    }

    /**
     * The flag is updated even while disabled, but sessions and the listener learn only of changes
     * made while enabled; a repeated equal value is ignored.
     */
    private void updateForeground(boolean inForeground) {
        if (foreground != inForeground) {
            foreground = inForeground;
            if (enabled) {
                notifySessions();
                if (listener != null) {
                    listener.onForegroundChanged(!inForeground);
                }
            }
        }
    }

    private void notifySessions() {
        boolean inBackground = !foreground;
        for (a_2 iFrameSession : AdSessionRegistry.getInstance().getSessions()) {
            iFrameSession.getAdSessionStatePublisher().a(inBackground);
        }
    }

    public static ForegroundTracker getInstance() {
        return instance;
    }

    /**
     * Resets the flag to false and pushes that state to all sessions at once, without calling the
     * listener.
     */
    public void enable() {
        enabled = true;
        foreground = false;
        notifySessions();
    }

    public void disable() {
        enabled = false;
        foreground = false;
        // Because the listener is cleared, a later enable needs setListener again before changes
        // are reported.
        listener = null;
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    @VisibleForTesting
    ActivityManager.RunningAppProcessInfo getProcessInfo() {
        ActivityManager.RunningAppProcessInfo result =
                new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the given object with this process's importance, which
        // onActivityStopped compares against foreground.
        ActivityManager.getMyMemoryState(result);
        return result;
    }

    public void register(@NonNull Context context) {
        // Any other Context is ignored without error, and no lifecycle callbacks arrive from it.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // no-op
    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateForeground(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // no-op
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // no-op
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Below API 16 a stop leaves the flag unchanged, matching the API level that
        // getProcessInfo requires.
        if (Build.VERSION.SDK_INT >= 16) {
            // true only when the process is not in the foreground and no
            // started session's view holds window focus
            boolean isBackgrounded =
                    getProcessInfo().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            boolean noWindowFocus = true;
            for (a_2 iFrameSession : AdSessionRegistry.getInstance().getActiveSessions()) {
                if (iFrameSession.f()) {
                    View v = iFrameSession.c();
                    if (v != null && v.hasWindowFocus()) {
                        noWindowFocus = false;
                    }
                }
            }

            updateForeground(isBackgrounded && noWindowFocus);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // no-op
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // no-op
    }
}

/*
 * Keeps one process-wide instance that, once initialize runs, receives activity lifecycle
 * callbacks and holds the application context, a SessionClock and a ReadinessChecker, from which
 * it reports session count, elapsed time and readiness. The first created activity is attached,
 * and the manager then registers itself with SdkManager under lifecycleKey; after that,
 * dispatchEvent routes indices back to its own onIndexSelected. The getters that read sessionClock
 * or adController need initialize to have run first, because those fields are set only there.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class AdLifecycleManager implements BooleanResultCallback, Application.ActivityLifecycleCallbacks, IndexCallback {
    public static final String TAG = NaVqFF.Shkqas("");
    public static final String lifecycleKey;

    static {
        NaVqFF.Shkqas("");
        lifecycleKey = NaVqFF.Shkqas("");
    }

    SessionClock sessionClock;
    Player adController;

    // internal state
    static volatile AdLifecycleManager instance;
    Activity currentActivity;
    IndexCallback listener;
    Context appContext;

    /**
     * Double-checked locking: the volatile field makes the finished instance visible to other
     * threads.
     */
    public static AdLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (AdLifecycleManager.class) {
                if (instance == null) {
                    instance = new AdLifecycleManager();
                }
            }
        }
        return instance;
    }
    
    private void attach(@NonNull Activity activity, @NonNull IndexCallback listener) {
        if (activity == null) {
            throw new RuntimeException(NaVqFF.Shkqas(""));
        }
        Logger.debugMessage(TAG, NaVqFF.Shkqas(""));
        this.currentActivity = activity;
        this.listener = listener;
        SdkManager.getInstance().addListener(lifecycleKey, this, true);
    }

    /**
     * After attach, the listener is this manager, so events end up logged by onIndexSelected;
     * before attach they are dropped.
     */
    protected void dispatchEvent(int index) {
        if (this.listener != null) {
            this.listener.onIndexSelected(index);
        }
    }

    public boolean isReady() {
        return adController.isPlaying();
    }

    public Context getContext() {
        return appContext;
    }

    @Override
    public void onIndexSelected(int index) {
        Logger.debugMessage(TAG, NaVqFF.Shkqas("") + index);
    }

    @Override
    public void onResult(int index, boolean success) {
    
        // Both arguments are ignored, so any result releases the controller.
        adController.release();
    }

    public void initialize(Context context) {
        Logger.debugMessage(TAG, NaVqFF.Shkqas(""));
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        appContext = context.getApplicationContext();

        // initialize the session clock
        sessionClock = new SessionClock(context);

        adController = new ReadinessChecker();
    }

    public int getSessionCount() {
        return sessionClock.getSessionCount();
    }

    /**
     * @return milliseconds between now and the session clock's start time
     */
    public long getElapsedTime() {
        long currentTime = System.currentTimeMillis();
        long sessionStartTime = sessionClock.getSessionStartTime();
        // Example: a start of 1000 and a now of 5000 give 4000; abs keeps the result positive if
        // the clock moves behind the start time.
        return Math.abs(currentTime - sessionStartTime);
    }

    public boolean isLoaded() {
        return adController.isPrepared();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.debugMessage(TAG, NaVqFF.Shkqas("") + activity);
        // Only the first created activity is attached; later ones are only logged.
        if (currentActivity == null) {
            Logger.debugMessage(TAG, NaVqFF.Shkqas("") + activity);
            attach(activity, this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}

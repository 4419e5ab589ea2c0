/*
 * Base for Unity Ads adapters. checkDependencies requires a named class and device support.
 * startAdLoad hands the current activity to the subclass's initWithActivity. runOnThread
 * initializes Unity Ads on first use and runs the task only after initialization succeeds.
 */
package unnamed;

import android.app.Activity;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public abstract class UnityAdsAdapter extends AdAdapter {

    /**
     * Shared by all instances and set only by the initialization callback. A failed initialization
     * sets it back to false, so the next runOnThread tries to initialize again.
     */
    private static boolean initialized;

    @Override
    protected boolean checkDependencies() {
        try {
            Class.forName(StringFog.decrypt(""));
            boolean supported = UnityAds.isSupported();
            if (!supported) {
                logDebug(StringFog.decrypt(""));
                return false;
            }

            return true;
        } catch (Throwable t) {
            logDebug(StringFog.decrypt("") + t.getMessage());
        }

        return false;
    }

    @Override
    protected void doLoad() {

    }

    @Override
    protected void startAdLoad() {
        final Activity activity = BuilderFactory.getActivity();
        if (activity != null) {
            initWithActivity(activity);
        } else {
            // Without a current activity the load fails at once and initWithActivity is never
            // called.
            reportFailure(StringFog.decrypt(""));
        }
    }

    @Override
    protected void runOnThread(final Runnable runnable) {
        if (initialized) {
            super.runOnThread(runnable);
        } else {
            // Test mode is off. On success the task is run directly from this callback rather than
            // through super.runOnThread.
            UnityAds.initialize(getContext(), BuilderFactory.getGameId(), false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    initialized = true;
                    runnable.run();
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                    // On failure the task is dropped and the SDK's message is reported as the load
                    // failure.
                    initialized = false;
                    reportFailure(s);
                }
            });
        }
    }


    protected abstract void initWithActivity(Activity activity);
}

/*
 * Starts Unity services for an activity and reports initialization failures through a UnityAds
 * listener. The listener is registered with CallbackRegistry before UnityServices.initialize is
 * called, and the test-mode and per-placement-load flags are passed straight through.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.splash.UnityAds;
import com.unity3d.splash.services.UnityServices;
import com.unity3d.splash.services.core.log.DeviceLog;

public final class UnityAdsInitializer {
    public static void initialize(final Activity activity, final String gameId, final com.unity3d.splash.IUnityAdsListener listener, final boolean testMode, final boolean enablePerPlacementLoad) {
        DeviceLog.entered();
        setListener(listener);
        UnityServices.initialize(activity, gameId, new com.unity3d.splash.services.IUnityServicesListener() {
            @Override
            public final void onUnityServicesError(UnityServices.UnityServicesError error, String errorMsg) {
                // Only the sanity-check and invalid-argument errors are mapped to their UnityAds
                // counterparts. Any other services error is not forwarded to listener.
                if (error == UnityServices.UnityServicesError.INIT_SANITY_CHECK_FAIL) {
                    listener.onUnityAdsError(UnityAds.UnityAdsError.INIT_SANITY_CHECK_FAIL, errorMsg);
                } else if (error == UnityServices.UnityServicesError.INVALID_ARGUMENT) {
                    listener.onUnityAdsError(UnityAds.UnityAdsError.INVALID_ARGUMENT, errorMsg);
                }
            }
        }, testMode, enablePerPlacementLoad);

    }

    public static void setListener(com.unity3d.splash.IUnityAdsListener listener) {
        CallbackRegistry.register(listener);
    }
}

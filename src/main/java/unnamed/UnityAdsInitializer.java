package unnamed;

import android.app.Activity;

import com.unity3d.splash.UnityAds;
import com.unity3d.splash.services.UnityServices;
import com.unity3d.splash.services.core.log.DeviceLog;

public final class UnityAdsInitializer {
    public static void initialize(final Activity activity, final String gameId, final com.unity3d.splash.SC listener, final boolean testMode, final boolean enablePerPlacementLoad) {
        DeviceLog.SC();
        setListener(listener);
        UnityServices.SC(activity, gameId, new com.unity3d.splash.services.SC() {
            @Override
            public final void SC(UnityServices.UnityServicesError error, String errorMsg) {
                if (error == UnityServices.UnityServicesError.INIT_SANITY_CHECK_FAIL) {
                    listener.SC(UnityAds.UnityAdsError.INIT_SANITY_CHECK_FAIL, errorMsg);
                } else if (error == UnityServices.UnityServicesError.INVALID_ARGUMENT) {
                    listener.SC(UnityAds.UnityAdsError.INVALID_ARGUMENT, errorMsg);
                }
            }
        }, testMode, enablePerPlacementLoad);

    }

    public static void setListener(com.unity3d.splash.SC listener) {
        CallbackRegistry.register(listener);
    }
}

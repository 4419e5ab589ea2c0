// Stand-in for the Unity Ads "splash" build: services initialization. A missing activity or game id is an invalid argument,
// told to the listener; otherwise the services start.
package com.unity3d.splash.services;

import android.app.Activity;

public final class UnityServices {
    public enum UnityServicesError { INIT_SANITY_CHECK_FAIL, INVALID_ARGUMENT }

    public static void initialize(Activity activity, String gameId, IUnityServicesListener listener, boolean testMode, boolean perPlacementLoad) {
        if (activity == null || gameId == null || gameId.isEmpty()) {
            listener.onUnityServicesError(UnityServicesError.INVALID_ARGUMENT, "Activity and game id are required");
        }
    }
}

// Stand-in for the Unity Ads "splash" build: services initialization. A missing activity or game id is an invalid argument,
// told to the listener; otherwise the services start.
package com.unity3d.splash.services;

import android.app.Activity;

public final class UnityServices {
    public enum UnityServicesError { INIT_SANITY_CHECK_FAIL, INVALID_ARGUMENT }

    // initialize
    public static void SC(Activity activity, String gameId, SC listener, boolean testMode, boolean perPlacementLoad) {
        if (activity == null || gameId == null || gameId.isEmpty()) {
            listener.SC(UnityServicesError.INVALID_ARGUMENT, "Activity and game id are required");
        }
    }
}

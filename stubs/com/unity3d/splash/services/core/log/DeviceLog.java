// Stand-in for the Unity Ads "splash" build: its device log.
package com.unity3d.splash.services.core.log;

import android.util.Log;

public final class DeviceLog {
    // trace the current call
    public static void entered() {
        Log.v("UnitySplash", "call");
    }

    public static void exception(String message, Exception e) {
        Log.e("UnitySplash", message, e);
    }
}

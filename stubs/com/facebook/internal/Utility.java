// Stand-in for the Facebook Android SDK: its Utility class.
package com.facebook.internal;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;

public final class Utility {
    // run off the UI thread
    public static void runOnNonUiThread(Runnable runnable) {
        FacebookSdk.getExecutor().execute(runnable);
    }

    // the app's name
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static void logd(String tag, Exception e) {
        // Logs even with SDK debug logging off, unlike the real Utility.
        if (tag != null && e != null) {
            Log.d(tag, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }
}

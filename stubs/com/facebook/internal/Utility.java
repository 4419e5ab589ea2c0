// Stand-in for the Facebook Android SDK: its Utility class.
package com.facebook.internal;

import android.util.Log;

public final class Utility {
    public static void logd(String tag, Exception e) {
        if (tag != null && e != null) {
            Log.d(tag, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }
}

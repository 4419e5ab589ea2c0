// Stand-in for the Facebook Android SDK: the obfuscated face of its Utility class.
package com.facebook.internal;

import android.content.Context;

import com.facebook.lS0IU4L;

public final class p8I98K23 {
    // run off the UI thread
    public static void SC(Runnable runnable) {
        lS0IU4L.SH1z().execute(runnable);
    }

    // the app's name
    public static String T8Iy480(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    // debug log
    public static void SC(String tag, Exception e) {
        Utility.logd(tag, e);
    }
}

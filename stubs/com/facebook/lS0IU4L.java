// Stand-in for the Facebook Android SDK: the obfuscated face of FacebookSdk that the app's copies call.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;

public final class lS0IU4L {
    // the application context
    public static Context bBg() {
        return FacebookSdk.getApplicationContext();
    }

    // the application id
    public static String ESh() {
        return FacebookSdk.getApplicationId();
    }

    // the background executor
    public static Executor SH1z() {
        return FacebookSdk.getExecutor();
    }
}

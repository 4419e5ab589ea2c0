// Stand-in for the adfly SDK's url tracker: no server is reached here, the urls go to the log.
package com.adfly.sdk.core;

import android.util.Log;

import java.util.Arrays;

public final class GC2 {
    private static final GC2 INSTANCE = new GC2();

    public static GC2 bBg() {
        return INSTANCE;
    }

    public void SC(String[] urls) {
        Log.d("adfly", "track " + Arrays.toString(urls));
    }
}

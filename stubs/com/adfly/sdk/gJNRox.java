// Stand-in for the adfly event reporter: no server is reached here, the events go to the log.
package com.adfly.sdk;

import android.util.Log;

import java.util.Arrays;

public final class gJNRox {
    public static void SC(W8J[] events) {
        Log.d("adfly", "events " + Arrays.toString(events));
    }
}

// Stand-in for the adfly SDK's log: messages go to the log.
package com.adfly.sdk.core;

import android.util.Log;

public final class NAw {
    public static void SC(String tag, String message) {
        Log.d(tag, message);
    }
}

// Stand-in for the Facebook Android SDK: its check whether app-event tracking is limited for the device;
// nothing limits it here.
package com.facebook.internal;

import android.content.Context;

public final class HDw {
    public static boolean uqgH6e(Context context) {
        return false;
    }
}

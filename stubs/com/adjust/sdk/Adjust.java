// Stand-in for the Adjust attribution SDK (its servers are not reached here): tracked events go to the log.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event.getEventToken() + " " + event.getCallbackParameters());
    }
}

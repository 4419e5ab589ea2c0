// Stand-in for the Facebook Android SDK: its internal app-events logger. Events are logged locally;
// nothing is uploaded.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class InternalAppEventsLogger {
    private final String packageName;

    public InternalAppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    // log an event with its button text
    public void logEventFromSE(String eventName, String buttonText) {
        Log.d("AppEvents", packageName + " " + eventName + " " + buttonText);
    }
}

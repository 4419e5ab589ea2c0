// Stand-in for the Facebook Android SDK: its internal app-events logger. Events are logged locally;
// nothing is uploaded.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class sis {
    private final String packageName;

    public sis(Context context) {
        this.packageName = context.getPackageName();
    }

    // log an event with its button text
    public void SC(String eventName, String buttonText) {
        Log.d("AppEvents", packageName + " " + eventName + " " + buttonText);
    }
}

// Stand-in for the Bugly crash SDK (its service is not reached here): it only notes the app id it was started with.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.d("Bugly", "crash report for " + appId);
    }
}

// Stand-in for the Pangle SDK's internal holder: the app context the SDK runs in and its collection settings, which
// allow every key here.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public final class m {
    private static volatile Context context;

    public static final class Settings {
        public boolean p(String key) {
            return true;
        }
    }

    private static final Settings SETTINGS = new Settings();

    public static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context a() {
        return context;
    }

    public static Settings h() {
        return SETTINGS;
    }
}

// Stand-in for the Pangle SDK's internal key-value store, kept in the app's shared preferences.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class c_2 {
    private static final String FILE = "tt_sdk_store";
    private final SharedPreferences preferences;

    private c_2(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public String b(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

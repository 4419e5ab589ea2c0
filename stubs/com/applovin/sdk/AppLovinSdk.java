// Stand-in for the AppLovin SDK: one SDK instance per SDK key. Ads never come from a server here: a load of a
// non-empty ad unit gets an ad, an empty one no fill, on the main looper.
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinSdk {
    public static final String VERSION = "11.11.3";
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();
    private static boolean initialized;

    private final String sdkKey;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static synchronized void initializeSdk(Context context) {
        // Only a flag is set, and no SDK services start, whereas the AppLovin SDK begins its
        // initialization here.
        initialized = true;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        String key = sdkKey == null ? "" : sdkKey;
        AppLovinSdk sdk = instances.get(key);
        if (sdk == null) {
            sdk = new AppLovinSdk(key);
            instances.put(key, sdk);
        }
        return sdk;
    }
}

// Stand-in for Firebase Remote Config (obfuscated build of FirebaseRemoteConfig). No config is fetched here, so
// every value reads as Firebase's default for its type.
package com.google.firebase.remoteconfig;

public final class qHrWWi {
    private static final qHrWWi INSTANCE = new qHrWWi();

    public static qHrWWi getInstance() {
        return INSTANCE;
    }

    // getDouble
    public double SC(String key) {
        return 0.0d;
    }
}

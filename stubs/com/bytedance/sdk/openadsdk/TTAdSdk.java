// Stand-in for the Pangle SDK. Ads never come from a server here: init with an app id succeeds (an empty id fails), on
// the main looper; after it, loading a non-empty code id loads and caches the ad (an empty one gets no fill); showing a
// loaded ad shows it, completes it (a rewarded one verifies its reward) and closes it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile boolean initialized;
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new AdNative();
        }

        @Override
        public String getSDKVersion() {
            return "4.3.0.1";
        }
    };

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        com.bytedance.sdk.openadsdk.core.m.setContext(context);
        MAIN.post(() -> {
            // Only an empty app id fails here; Pangle also rejects an id that its server does not
            // recognize.
            if (config.getAppId() == null || config.getAppId().isEmpty()) {
                callback.fail(4000, "app id is empty");
            } else {
                initialized = true;
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

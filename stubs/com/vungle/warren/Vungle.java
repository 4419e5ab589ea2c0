// Stand-in for the Vungle 6 ("warren") SDK. Ads never come from a server here: init with an app id succeeds (an empty id
// fails); after it, loading a non-empty placement loads it (an empty one gets no fill), on the main looper; playing a
// loaded placement starts it, rewards it and ends it.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        MAIN.post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onError(new VungleException(VungleException.INCORRECT_APP_ID, "App id is empty"));
            } else {
                initialized = true;
                callback.onSuccess();
            }
        });
    }

    public static void loadAd(String placementId, AdConfig config, LoadAdCallback callback) {
        MAIN.post(() -> {
            if (!initialized) {
                callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "Not initialized"));
            } else if (placementId == null || placementId.isEmpty()) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE, "No fill"));
            } else {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        MAIN.post(() -> {
            if (!loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(VungleException.AD_UNABLE_TO_PLAY, "Ad not loaded"));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }
}

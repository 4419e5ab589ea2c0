// Stand-in for the AdColony SDK. Ads never come from a server here: after configure with an app id, requesting a
// non-empty zone fills it (an empty or unconfigured one is not filled), on the main looper; showing a filled ad opens
// it, rewards its zone and closes it.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdColony {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean configured;
    private static AdColonyAppOptions appOptions;
    private static AdColonyRewardListener rewardListener;

    /**
     * Context and zone ids are ignored here, so any non-empty zone fills later; the real SDK
     * serves only the zones passed to configure.
     */
    public static boolean configure(Context context, String appId, String... zoneIds) {
        configured = appId != null && !appId.isEmpty();
        return configured;
    }

    public static boolean setAppOptions(AdColonyAppOptions options) {
        appOptions = options;
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean removeRewardListener() {
        rewardListener = null;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        MAIN.post(() -> {
            if (configured && zoneId != null && !zoneId.isEmpty()) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }

    static void play(AdColonyInterstitial ad, AdColonyInterstitialListener listener) {
        MAIN.post(() -> {
            listener.onOpened(ad);
            if (rewardListener != null) {
                rewardListener.onReward(new AdColonyReward(ad.getZoneID()));
            }
            listener.onClosed(ad);
        });
    }
}

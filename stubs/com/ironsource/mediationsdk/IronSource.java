// Stand-in for the ironSource SDK (demand-only API). Ads never come from a server here: after initDemandOnly with an app key,
// loading a non-empty instance makes it ready (an empty one gets no fill), on the main looper; showing a ready
// instance opens it (a rewarded one rewards) and closes it. Without init, loads fail.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public final class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int NO_FILL = 509;
    private static final int NOT_INITIALIZED = 508;
    private static final int NOT_READY = 1022;
    private static final Set<String> readyInterstitials = new HashSet<>();
    private static final Set<String> readyRewardedVideos = new HashSet<>();
    private static boolean initialized;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    public static synchronized void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
        // The activity and the listed ad units are ignored and no server is contacted; any
        // non-empty key counts as initialized, where the real SDK inits only the listed units.
        initialized = appKey != null && !appKey.isEmpty();
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * Empty here, where the real SDK watches connectivity and updates ad availability.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    private static IronSourceError loadError(String instanceId) {
        if (!initialized) {
            return new IronSourceError(NOT_INITIALIZED, "Init was not called");
        }
        return instanceId == null || instanceId.isEmpty() ? new IronSourceError(NO_FILL, "No ads to show") : null;
    }

    public static void loadISDemandOnlyInterstitial(String instanceId) {
        // Any non-empty instance is ready at once, where the real SDK requests an ad and may get
        // no fill.
        MAIN.post(() -> {
            IronSourceError error = loadError(instanceId);
            if (error == null) {
                readyInterstitials.add(instanceId);
                interstitialListener.onInterstitialAdReady(instanceId);
            } else {
                interstitialListener.onInterstitialAdLoadFailed(instanceId, error);
            }
        });
    }

    public static void loadISDemandOnlyRewardedVideo(String instanceId) {
        MAIN.post(() -> {
            IronSourceError error = loadError(instanceId);
            if (error == null) {
                readyRewardedVideos.add(instanceId);
                rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
            } else {
                rewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, error);
            }
        });
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        MAIN.post(() -> {
            if (!readyInterstitials.remove(instanceId)) {
                interstitialListener.onInterstitialAdShowFailed(instanceId, new IronSourceError(NOT_READY, "No ads to show"));
                return;
            }
            interstitialListener.onInterstitialAdOpened(instanceId);
            interstitialListener.onInterstitialAdClosed(instanceId);
        });
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        MAIN.post(() -> {
            if (!readyRewardedVideos.remove(instanceId)) {
                rewardedVideoListener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(NOT_READY, "No ads to show"));
                return;
            }
            rewardedVideoListener.onRewardedVideoAdOpened(instanceId);
            rewardedVideoListener.onRewardedVideoAdRewarded(instanceId);
            rewardedVideoListener.onRewardedVideoAdClosed(instanceId);
        });
    }

    /**
     * Empty here, where the real SDK needs these lifecycle calls from each activity.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}

// Stand-in for the Chartboost SDK (delegate API). Ads never come from a server here: after startWithAppId with an id and a
// signature, caching a non-empty location caches it (an empty one gets no ad), on the main looper; showing a cached
// location displays it (a rewarded video completes), then closes and dismisses it. Events go to the delegate.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static final int REWARD = 1;
    private static boolean started;
    private static ChartboostDelegate delegate = new ChartboostDelegate();

    public static void startWithAppId(Context context, String appId, String appSignature) {
        // Any non-empty id and signature start a session, and the context is ignored, where the
        // real SDK checks them with its server.
        started = appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
        if (started) {
            MAIN.post(() -> delegate.didInitialize());
        }
    }

    public static void setDelegate(ChartboostDelegate newDelegate) {
        delegate = newDelegate;
    }

    public static String getSDKVersion() {
        return "8.4.3";
    }

    private static CBError.CBImpressionError cacheError(String location) {
        if (!started) {
            return CBError.CBImpressionError.SESSION_NOT_STARTED;
        }
        // Any non-empty location fills at once, where the real SDK requests an ad from its server
        // and can report other errors.
        return location == null || location.isEmpty() ? CBError.CBImpressionError.NO_AD_FOUND : null;
    }

    public static void cacheInterstitial(String location) {
        MAIN.post(() -> {
            CBError.CBImpressionError error = cacheError(location);
            if (error == null) {
                interstitials.add(location);
                delegate.didCacheInterstitial(location);
            } else {
                delegate.didFailToLoadInterstitial(location, error);
            }
        });
    }

    public static void cacheRewardedVideo(String location) {
        MAIN.post(() -> {
            CBError.CBImpressionError error = cacheError(location);
            if (error == null) {
                rewardedVideos.add(location);
                delegate.didCacheRewardedVideo(location);
            } else {
                delegate.didFailToLoadRewardedVideo(location, error);
            }
        });
    }

    public static void showInterstitial(String location) {
        MAIN.post(() -> {
            if (!interstitials.contains(location) || !delegate.shouldDisplayInterstitial(location)) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                return;
            }
            interstitials.remove(location);
            // Display, close and dismiss fire together with no click, where a real ad stays on
            // screen until the user closes it.
            delegate.didDisplayInterstitial(location);
            delegate.didCloseInterstitial(location);
            delegate.didDismissInterstitial(location);
        });
    }

    public static void showRewardedVideo(String location) {
        MAIN.post(() -> {
            if (!rewardedVideos.contains(location) || !delegate.shouldDisplayRewardedVideo(location)) {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                return;
            }
            rewardedVideos.remove(location);
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, REWARD);
            delegate.didCloseRewardedVideo(location);
            delegate.didDismissRewardedVideo(location);
        });
    }
}

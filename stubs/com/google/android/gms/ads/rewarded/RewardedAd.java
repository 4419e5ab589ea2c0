// Stand-in for the Google Mobile Ads SDK's rewarded ad, in both of its API generations. Ads never come from a server
// here: loading with an ad unit and a bid query loads it (else it fails with no fill), on the main looper; showing a
// loaded ad opens it, rewards it and closes it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    private boolean fill(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty() && request.getQuery() != null;
        return loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        MAIN.post(() -> {
            if (fill(request)) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd(context, adUnitId);
        MAIN.post(() -> {
            if (ad.fill(request)) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        // Shows without checking isLoaded, where the real ad reports a failure to show instead of
        // granting a reward.
        loaded = false;
        MAIN.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem());
            callback.onRewardedAdClosed();
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        loaded = false;
        // Only the reward fires here, where the real ad also reports showing and dismissal to its
        // full-screen content callback.
        MAIN.post(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}

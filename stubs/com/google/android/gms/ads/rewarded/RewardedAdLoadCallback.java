// Stand-in for the Google Mobile Ads SDK's rewarded load callback, in both of its API generations: every event is a
// no-op until overridden.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    /**
     * Takes an error code here, where the real callback takes a LoadAdError.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}

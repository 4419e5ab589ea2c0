// Stand-in for AppLovin MAX: a rewarded ad unit, one instance per unit. Loading fills a non-empty unit;
// showing a loaded ad displays it, plays it, rewards the user and hides it.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAd loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAds.MAIN.post(() -> {
            if (MaxAds.fills(adUnitId)) {
                loaded = MaxAds.ad();
                listener.onAdLoaded(loaded);
            } else {
                listener.onAdLoadFailed(adUnitId, MaxAds.noFill());
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        final MaxAd ad = loaded;
        loaded = null;
        MaxAds.MAIN.post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(null, MaxAds.notReady());
                return;
            }
            listener.onAdDisplayed(ad);
            listener.onRewardedVideoStarted(ad);
            listener.onRewardedVideoCompleted(ad);
            listener.onUserRewarded(ad, new com.applovin.mediation.MaxReward() {
            });
            listener.onAdHidden(ad);
        });
    }
}

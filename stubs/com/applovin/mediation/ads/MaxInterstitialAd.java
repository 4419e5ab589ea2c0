// Stand-in for AppLovin MAX: an interstitial ad unit. Loading fills a non-empty unit; showing a loaded ad
// displays and then hides it.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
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

    public void showAd(String placement) {
        final MaxAd ad = loaded;
        loaded = null;
        MaxAds.MAIN.post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(null, MaxAds.notReady());
                return;
            }
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }
}

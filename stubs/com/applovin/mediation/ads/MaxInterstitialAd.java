// Stand-in for AppLovin MAX: an interstitial ad unit (see MaxFullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId);
    }

    /**
     * The placement is ignored here; MAX attaches it to the impression for reporting.
     */
    public void showAd(String placement) {
        show();
    }
}

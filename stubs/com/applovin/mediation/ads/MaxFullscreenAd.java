// Stand-in for AppLovin MAX: what its full-screen ad units share. Loading fills a non-empty unit; showing a loaded
// ad displays it, plays what its format plays, and hides it.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    private final String adUnitId;
    L listener;
    private MaxAd loaded;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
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

    void show() {
        final MaxAd ad = loaded;
        loaded = null;
        MaxAds.MAIN.post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(null, MaxAds.notReady());
                return;
            }
            // Display, playback and hide run back to back in one posted task with no user in
            // between; in MAX, onAdHidden comes only when the user closes the ad.
            listener.onAdDisplayed(ad);
            play(ad);
            listener.onAdHidden(ad);
        });
    }

    void play(MaxAd ad) {
    }
}

// Stand-in for the Google Mobile Ads SDK's (legacy) interstitial. Ads never come from a server here: loading with an
// ad unit and a bid query loads it (else it fails with no fill), on the main looper; showing a loaded ad opens and
// closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    static final int ERROR_CODE_NO_FILL = 3;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MAIN.post(() -> {
            // A missing ad unit gets a no-fill error here, where the real legacy InterstitialAd
            // throws IllegalStateException from loadAd.
            loaded = adUnitId != null && !adUnitId.isEmpty() && request.getQuery() != null;
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MAIN.post(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}

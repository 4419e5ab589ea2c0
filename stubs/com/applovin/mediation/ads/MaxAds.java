// Stand-in for AppLovin MAX: what its ad classes share: ads and errors made here, and the main looper they
// answer on. An empty ad unit gets no fill.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

final class MaxAds {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static MaxAd ad() {
        // Every ad here reports the network name AppLovin, whereas in MAX it names whichever
        // mediated network served the ad.
        return () -> "AppLovin";
    }

    static MaxError noFill() {
        return new MaxError() {
            @Override
            public String getMessage() {
                return "No Fill";
            }

            @Override
            public String getAdLoadFailureInfo() {
                return "";
            }
        };
    }

    static MaxError notReady() {
        return new MaxError() {
            @Override
            public String getMessage() {
                return "Ad not ready";
            }

            @Override
            public String getAdLoadFailureInfo() {
                return "";
            }
        };
    }

    static boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }
}

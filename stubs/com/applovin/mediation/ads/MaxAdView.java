// Stand-in for AppLovin MAX: a banner view of an ad unit. Loading fills a non-empty unit; the banner counts
// as displayed once the view is in a window.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAd loaded;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAds.MAIN.post(() -> {
            if (MaxAds.fills(adUnitId)) {
                loaded = MaxAds.ad();
                listener.onAdLoaded(loaded);
                if (isAttachedToWindow()) {
                    listener.onAdDisplayed(loaded);
                }
            } else {
                listener.onAdLoadFailed(adUnitId, MaxAds.noFill());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded != null && listener != null) {
            listener.onAdDisplayed(loaded);
        }
    }

    public void stopAutoRefresh() {
        // The flag is set but never read, so nothing changes here; in MAX this call stops the
        // banner from reloading on its refresh interval.
        autoRefresh = false;
    }

    public void destroy() {
        loaded = null;
        listener = null;
    }
}

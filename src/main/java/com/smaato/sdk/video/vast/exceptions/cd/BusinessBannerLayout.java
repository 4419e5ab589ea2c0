/*
 * Extends the bind and unbind steps of BusinessNativeLayout with an impression tracker. On bind,
 * the tracker gets the bound session after the listener is registered. On unbind, the tracker is
 * paused before the listener is unregistered.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BannerImpressionTracker;

/** The banner's layout: its impression tracker follows the bound ad. */
public class BusinessBannerLayout extends BusinessNativeLayout {
    private final BannerImpressionTracker impressionTracker = new BannerImpressionTracker(this);

    public BusinessBannerLayout(Context context) {
        super(context);
    }

    public BusinessBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBinAdfinish(String adKey) {
        super.onBinAdfinish(adKey);
        // Runs after super so the listener is registered first; it passes whatever mAdInfo holds
        // at that moment, possibly null.
        impressionTracker.bindAdInfo(mAdInfo);
    }

    @Override
    public void onUnBinAd() {
        // Paused before super unregisters the listener, the reverse of the binding order.
        impressionTracker.onPause();
        super.onUnBinAd();
    }
}

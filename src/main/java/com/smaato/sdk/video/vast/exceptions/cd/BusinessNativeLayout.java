/*
 * Binds and unbinds the slot listener inherited from BridgeLayoutBusiness: onBinAdfinish registers
 * it, and onUnBinAd unregisters it for the current mAdInfo. Subclasses hook around these two
 * calls. ensureViewNotParent detaches the view so that it can be added to another container.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** The layout a banner's view is bound into: it listens to its slot while an ad is bound. */
public class BusinessNativeLayout extends BridgeLayoutBusiness {

    public BusinessNativeLayout(Context context) {
        super(context);
    }

    public BusinessNativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The bound ad's own view takes the clicks.
    public void settingClickArea() {
        setClickable(false);
    }

    /**
     * adKey is not used here; subclasses receive it through super.
     */
    public void onBinAdfinish(String adKey) {
        eventListener.registerListener();
    }

    /**
     * Android's addView throws for a child that already has a parent, so call this before
     * re-attaching; it does nothing when the view is detached or its parent is not a ViewGroup.
     */
    public void ensureViewNotParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Passes the current mAdInfo, so unbind before that field is replaced.
     */
    public void onUnBinAd() {
        eventListener.unregisterListener(mAdInfo);
    }
}

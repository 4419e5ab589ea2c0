/*
 * A FrameLayout that carries the session of the ad it shows in mAdInfo, which is set from outside.
 * It also carries an AdEventListener built with this view, which subclasses register and
 * unregister as ads are bound and unbound.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdEventListener;
import unnamed.AdSessionTracker;

/** The view an ad is laid out in, with the session of the ad it shows and that session's slot listener. */
public class BridgeLayoutBusiness extends FrameLayout {
    /**
     * Public and assigned by AdHolder when this layout is its container's first child; null until
     * then.
     */
    public AdSessionTracker mAdInfo;
    protected final AdEventListener eventListener = new AdEventListener(this);

    public BridgeLayoutBusiness(Context context) {
        super(context);
    }

    public BridgeLayoutBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the IAB Open Measurement SDK (the copy bundled with HyBid): its ad-session implementation,
// with only the members the app calls. No measurement script runs; the session only keeps its state.
package com.iab.omid.library.pubnativenet.adsession;

import android.view.View;

import com.iab.omid.library.pubnativenet.publisher.AdSessionStatePublisher;

import java.lang.ref.WeakReference;

import unnamed.AdSessionRegistry;

public class a_2 {
    private final String adSessionId;
    private final WeakReference<View> adView;
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();
    private boolean started;

    // A session over its ad view, registered as the SDK registers every session it creates.
    public a_2(String adSessionId, View adView) {
        this.adSessionId = adSessionId;
        this.adView = new WeakReference<>(adView);
        AdSessionRegistry.getInstance().add(this);
    }

    public void start() {
        if (!started) {
            started = true;
            AdSessionRegistry.getInstance().activate(this);
        }
    }

    public void finish() {
        started = false;
        AdSessionRegistry.getInstance().remove(this);
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    // started
    public boolean f() {
        return started;
    }

    // the ad view
    public View c() {
        return adView.get();
    }

    public String getAdSessionId() {
        return adSessionId;
    }
}

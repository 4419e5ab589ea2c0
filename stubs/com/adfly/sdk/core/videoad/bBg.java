// Stand-in for a loaded adfly video ad: its info, its video, its expiry, whether it shows, and its event listener.
package com.adfly.sdk.core.videoad;

import com.adfly.sdk.a_2;
import com.adfly.sdk.g;

public class bBg {
    private final a_2 adInfo;
    private final g.sis video;
    private final long expiresAt;
    private boolean showing;
    SH1z listener;

    public bBg(a_2 adInfo, g.sis video, long expiresAt) {
        this.adInfo = adInfo;
        this.video = video;
        this.expiresAt = expiresAt;
    }

    public a_2 SC() {
        return adInfo;
    }

    public g.sis bBg() {
        return video;
    }

    public boolean ESh() {
        return System.currentTimeMillis() < expiresAt;
    }

    public boolean uqgH6e() {
        return showing;
    }

    public void SC(SH1z listener) {
        this.listener = listener;
    }

    public void SC(boolean showing) {
        this.showing = showing;
    }
}

// Stand-in for a filled AdColony interstitial (see AdColony).
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    /**
     * This stub's ad never expires, whereas a real AdColony interstitial can expire, after which
     * show fails.
     */
    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        AdColony.play(this, listener);
        return true;
    }
}

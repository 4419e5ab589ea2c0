// Stand-in for the Mintegral interstitial; nothing in the app creates one, so showing does nothing.
package com.mbridge.msdk.out;

public class MBInterstitialHandler {
    public void show() {
    }
}

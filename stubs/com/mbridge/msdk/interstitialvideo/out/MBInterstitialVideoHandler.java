// Stand-in for the Mintegral interstitial video; nothing in the app creates one, so it shows and clears nothing.
package com.mbridge.msdk.interstitialvideo.out;

public class MBInterstitialVideoHandler {
    public void show() {
    }

    public void clearVideoCache() {
    }
}

// Stand-in for the Google Mobile Ads SDK's interstitial load callback; the app overrides none of its events.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
}

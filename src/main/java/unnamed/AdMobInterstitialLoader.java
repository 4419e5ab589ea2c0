/*
 * Supplies an AdMob interstitial load callback that is created once per instance and returned by
 * getLoadCallback. The anonymous callback declares no overrides of its own.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialLoader extends EmptyEventListener {
    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
    };

    public AdMobInterstitialLoader(com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper adListener, AdMobInterstitialAdapter ScarAdapter) {
        new FullScreenContentCallback() {
        };
    }

    /**
     * Returns the same callback object on every call.
     */
    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

}

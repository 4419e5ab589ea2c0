/*
 * Wraps a MAX interstitial so the shared holder logic can show it at a chosen placement.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

/** A loaded AppLovin MAX interstitial, shown at its placement. */
public class MaxInterstitialAdapter extends AdHolder<MaxInterstitialAd> {
    private String placement;
    private MaxAd loadedAd;

    public MaxInterstitialAdapter(MaxInterstitialAd ad) {
        super(ad);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void onAdLoaded(MaxAd ad) {
        loadedAd = ad;
    }

    @Override
    boolean isReady() {
        // Ready only when the holder's own check passes and the SDK also reports the ad loaded.
        return super.isReady() && target.isReady();
    }

    @Override
    public void show() {
        // Uses the placement last set, or null if setPlacement was never called.
        target.showAd(placement);
    }
}

/*
 * Holds a filled AdColony interstitial together with its loader, listener and zone id.
 */
package unnamed;

import com.adcolony.sdk.AdColonyInterstitial;

/** A filled AdColony interstitial: showing it plays it. */
public class InterstitialWrapper extends AdHolder<AdColonyInterstitial> {
    private AdColonyInterstitialLoader adLoader;
    private AdLoadCallback listener;

    public InterstitialWrapper(AdColonyInterstitial ad) {
        super(ad);
    }

    public void setAdLoader(AdColonyInterstitialLoader adLoader) {
        this.adLoader = adLoader;
    }

    public void setZoneId(String zoneId) {
        // The zone id is stored as the holder's placement id.
        setPlacementId(zoneId);
    }

    public void setListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Shows the wrapped ad, which the parent holds as target.
        target.show();
    }
}

/*
 * Wraps a MAX rewarded ad for the shared holder logic.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;

/** A loaded AppLovin MAX rewarded ad. */
public class RewardHelper extends AdHolder<MaxRewardedAd> {
    private AdLoadCallback callback;
    private MaxAd loadedAd;

    public RewardHelper(MaxRewardedAd ad) {
        super(ad);
    }

    public void bindCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    public void setLoadedAd(MaxAd ad) {
        loadedAd = ad;
    }

    @Override
    boolean isReady() {
        // Ready only when both the holder's own check and the SDK say so.
        return super.isReady() && target.isReady();
    }

    @Override
    public void show() {
        // Shown without a placement.
        target.showAd();
    }
}

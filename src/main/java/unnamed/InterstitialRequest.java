package unnamed;

import com.chartboost.sdk.Chartboost;

/**
 * Represents an impression request for an interstitial ad.
 */
public class InterstitialRequest {
    /**
     * Placement used for this impression request.
     */
    public String placement;

    public InterstitialRequest(String placement) {
        this.placement = placement;
    }

    /**
     * Attempts to show the interstitial impression.
     *
     * @return Always false.
     */
    public boolean show() {
        Chartboost.showInterstitial(placement);
        return false;
    }
}

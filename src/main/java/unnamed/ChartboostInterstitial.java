/*
 * Chartboost interstitial adapter. startAdLoad registers this object as the interstitial listener
 * and asks Chartboost to cache the placement. The Chartboost callbacks are then turned into the
 * base class's response, click, shown, close and failure notifications.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class ChartboostInterstitial extends ChartboostAdapter {
    /**
     * This flag is never reset, so a repeated onCached on the same instance reports no second
     * response.
     */
    private boolean cached = false;
    /**
     * Set once a close has been reported. onClicked and onClosed share it, so a click followed by
     * a close reports only one close.
     */
    private boolean started = false;

    // Runs handleClosed() only the first time it is reached.
    private void notifyClosedOnce() {
        if (!this.started) {
            handleClosed();
            this.started = true;
        }
    }

    @Override
    public void attachDelegate() {
        delegate.setInterstitialListener(this);
    }

    @Override
    protected void startAdLoad() {
        delegate.setInterstitialListener(this);
        restoreDelegate();
        Chartboost.cacheInterstitial(this.placementId);
    }

    public void onCached(String adPayload) {
        if (this.cached) {
            return;
        }
        InterstitialRequest r = new InterstitialRequest(this.placementId);
        BannerHandler h = new BannerHandler(r);
        h.setListener(this);
        h.setPlacementId(this.placementId);
        h.setAdFormat(Style.chartboost_full);
        // The handler wraps a fresh request for the same placement and is tagged with the
        // Chartboost full-screen format.
        handleResponse(h);
        this.cached = true;
    }

    /**
     * A click also counts as the end of the ad, so an onClosed that comes later adds nothing.
     */
    public void onClicked(String string) {
        handleClicked();
        notifyClosedOnce();
    }

    public void onClosed(String string) {
        notifyClosedOnce();
    }

    public void onDisplayed(String string) {
        onShown();
    }

    public void onCompleted(String string) {
    }

    public void onDismissed(String s) {
    }

    public void onLoadFailed(String string, CBError.CBImpressionError error) {
        reportFailure(error.toString());
    }
}

package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class ChartboostInterstitial extends ChartboostAdapter {
    private boolean cached = false;
    private boolean started = false;

    // Runs handleFailure() only the first time it is reached.
    private void notifyLoadedOnce() {
        if (!this.started) {
            handleFailure();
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

    public void loadAd(String adPayload) {
        if (this.cached) {
            return;
        }
        InterstitialRequest r = new InterstitialRequest(this.placementId);
        BannerHandler h = new BannerHandler(r);
        h.setListener(this);
        h.setPlacementId(this.placementId);
        h.setAdFormat(Style.chartboost_full);
        handleResponse(h);
        this.cached = true;
    }

    public void onAdLoaded(String string) {
        onDismissed();
        notifyLoadedOnce();
    }

    public void onAdShown(String string) {
        notifyLoadedOnce();
    }

    public void onAdClosed(String string) {
        onShown();
    }

    public void onAdClicked(String string) {
    }

    public void onAdRewarded(String s) {
    }

    public void onAdFailed(String string, CBError.CBImpressionError error) {
        reportFailure(error.toString());
    }
}

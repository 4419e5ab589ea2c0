/*
 * Loads and shows a Chartboost rewarded video through the shared delegate, turning the network's
 * callbacks into the base adapter's handlers.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

/**
 * The Chartboost rewarded video. The shared delegate hands on each of the network's events to the method named
 * after it.
 */
public class RewardedVideoAdapter extends ChartboostAdapter {
    private boolean cached = false;

    @Override
    public void attachDelegate() {
        delegate.setRewardedListener(this);
    }

    @Override
    protected void startAdLoad() {
        // The delegate is pointed at this adapter before caching, so the cache callbacks reach it.
        attachDelegate();
        restoreDelegate();
        Chartboost.cacheRewardedVideo(this.placementId);
    }

    public void onCached(String location) {
        // Only the first cache callback builds a holder; later ones are ignored, so handleResponse
        // runs once.
        if (this.cached) {
            return;
        }
        AdHolder<RewardedVideoAd> holder = new AdHolder<RewardedVideoAd>(new RewardedVideoAd(location)) {
            @Override
            public void show() {
                // Re-attached at show time, since the shared delegate may have been pointed at
                // another adapter after loading.
                attachDelegate();
                target.show();
            }
        };
        holder.setPlacementId(this.placementId);
        holder.setAdFormat(Style.chartboost_rewards_video);
        handleResponse(holder);
        this.cached = true;
    }

    public void onClicked(String location) {
        handleClicked();
    }

    public void onDisplayed(String location) {
        onShown();
    }

    public void onLoadFailed(String location, CBError.CBImpressionError error) {
        reportFailure(error.toString());
    }

    public void onCompleted(String location, int reward) {
        // The reward amount is dropped, and a fresh Box goes to handleRewarded.
        handleRewarded(new Box());
    }

    public void onClosed(String location) {
        handleClosed();
    }

    /**
     * Dismissal is ignored; closing is reported through onClosed.
     */
    public void onDismissed(String location) {
    }
}

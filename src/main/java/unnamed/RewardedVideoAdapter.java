package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

/**
 * The Chartboost rewarded video. The shared delegate hands the network's events on under these names: the click
 * as onAdDisplayed, the display as onAdClosed, a failed cache as onAdShowFailed, the cached video as
 * loadRewardedVideo, the completion as onAdLoadFailed and the close as onAdReady.
 */
public class RewardedVideoAdapter extends ChartboostAdapter {
    private boolean cached = false;

    @Override
    public void attachDelegate() {
        delegate.setRewardedListener(this);
    }

    @Override
    protected void startAdLoad() {
        attachDelegate();
        restoreDelegate();
        Chartboost.cacheRewardedVideo(this.placementId);
    }

    public void loadRewardedVideo(String location) {
        if (this.cached) {
            return;
        }
        AdHolder<RewardedVideoAd> holder = new AdHolder<RewardedVideoAd>(new RewardedVideoAd(location)) {
            @Override
            public void show() {
                attachDelegate();
                target.show();
            }
        };
        holder.setPlacementId(this.placementId);
        holder.setAdFormat(Style.chartboost_rewards_video);
        handleResponse(holder);
        this.cached = true;
    }

    public void onAdDisplayed(String location) {
        onDismissed();
    }

    public void onAdClosed(String location) {
        onShown();
    }

    public void onAdShowFailed(String location, CBError.CBImpressionError error) {
        reportFailure(error.toString());
    }

    public void onAdLoadFailed(String location, int reward) {
        handleSuccess(new Box());
    }

    public void onAdReady(String location) {
        handleFailure();
    }

    public void onAdRewarded(String location) {
    }
}

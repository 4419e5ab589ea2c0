/*
 * Each callback names the RewardedVideoLoader it concerns; the load and show errors also carry an
 * uqgH6e value.
 */
package unnamed;

import com.adfly.sdk.rewardedvideo.uqgH6e;

/** What a rewarded video tells its listener: loaded or not, shown or not, closed, clicked. */
interface RewardedVideoListener {
    void onAdLoaded(RewardedVideoLoader ad);

    void onAdLoadError(RewardedVideoLoader ad, uqgH6e error);

    void onAdShown(RewardedVideoLoader ad);

    void onAdShowError(RewardedVideoLoader ad, uqgH6e error);

    void onAdClosed(RewardedVideoLoader ad);

    void onAdClicked(RewardedVideoLoader ad);
}

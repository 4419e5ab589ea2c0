/*
 * Holds a location string and shows a rewarded video for it through Chartboost. show always
 * returns false, whatever the call does.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

public class RewardedVideoAd {

    public String location;

    public RewardedVideoAd(String location) {
        this.location = location;
    }

    public boolean show() {
        Chartboost.showRewardedVideo(location);
        return false;
    }
}

/*
 * The constructor builds one RewardedAdLoadCallback and one RewardedAdCallback, each an anonymous
 * subclass that overrides nothing, and the getters return them. Neither constructor argument is
 * stored or used.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdHolder {
    private RewardedAdLoadCallback loadCallback;
    private RewardedAdCallback callback;

    public RewardedAdHolder(RewardedAd rewardedAd, com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper adCallbackProxy) {
        loadCallback = new RewardedAdLoadCallback() {};
        callback = new RewardedAdCallback() {};
    }

    public void setCallback(AdCallback callback) {

    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public RewardedAdCallback getCallback() {
        return callback;
    }
}

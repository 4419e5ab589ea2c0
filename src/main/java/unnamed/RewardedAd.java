/*
 * Shows an ironSource demand-only rewarded video by its instance ID.
 */
package unnamed;

import com.ironsource.mediationsdk.IronSource;

/** A loaded ironSource demand-only rewarded video instance. */
public class RewardedAd implements ShowableAd {
    private IronSourceRewardedAdapter adapter;
    private final String instanceId;

    public RewardedAd(IronSourceRewardedAdapter adapter, String instanceId) {
        this.adapter = adapter;
        this.instanceId = instanceId;
    }

    @Override
    public void show() {
        // Showing goes through the static SDK call by instance ID; the adapter is not used.
        IronSource.showISDemandOnlyRewardedVideo(instanceId);
    }

    @Override
    public void release() {
        // Only drops the adapter reference.
        adapter = null;
    }
}

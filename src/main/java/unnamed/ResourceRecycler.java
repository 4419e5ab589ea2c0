/*
 * Wraps a RewardVideoWrapper in AdHolder. show forwards to the wrapper, and release clears its
 * cache, when a target is present, before the superclass release.
 */
package unnamed;

public class ResourceRecycler extends AdHolder<RewardVideoWrapper> {

    public ResourceRecycler(RewardVideoWrapper rewardVideo) {
        super(rewardVideo);
    }

    @Override
    public void show() {
        target.show();
    }

    @Override
    public void release() {
        if (target != null) {
            target.clearCache();
        }
        super.release();
    }
}

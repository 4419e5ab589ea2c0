package unnamed;

public class ResourceRecycler extends AdHolder<RewardVideoWrapper> {

    public ResourceRecycler(RewardVideoWrapper rewardVideo) {
        super(rewardVideo);
    }

    @Override
    public void start() {
        target.start();
    }

    @Override
    public void release() {
        if (target != null) {
            target.release();
        }
        super.release();
    }
}

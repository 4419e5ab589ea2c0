package unnamed;

public class AdPresenter2 extends AdHolder<ShowableAd> {
    public AdPresenter2(ShowableAd target) {
        super(target);
    }

    @Override
    public void show() {
        target.show();
    }

    @Override
    public void release() {
        if (target != null) {
            target.release();
        }

        super.release();
    }

}

package unnamed;

public class AdPresenter2<T extends ShowableAd> extends AdHolder<T> {
    public AdPresenter2(T target) {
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

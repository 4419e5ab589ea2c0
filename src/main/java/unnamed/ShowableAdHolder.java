/*
 * Forwards show to the wrapped ad. release first frees the ad, when there is one, and then runs
 * AdHolder's own release.
 */
package unnamed;

public class ShowableAdHolder<T extends ShowableAd> extends AdHolder<T> {
    public ShowableAdHolder(T target) {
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

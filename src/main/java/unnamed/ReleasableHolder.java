/*
 * An AdHolder for AdViewHolder that installs a BannerViewRenderer as its presenter. On release it
 * destroys the held target, if any, before the base release runs.
 */
package unnamed;

public class ReleasableHolder extends AdHolder<AdViewHolder> {
    public ReleasableHolder(AdViewHolder holder) {
        super(holder);
        this.presenter = new BannerViewRenderer();
    }

    @Override
    public void release() {
        if (this.target != null) {
            target.destroy();
        }

        super.release();
    }
}

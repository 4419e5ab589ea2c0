package unnamed;

public class ReleasableHolder extends AdHolder<AdViewHolder> {
    public ReleasableHolder(AdViewHolder holder) {
        super(holder);
        this.renderer = new BannerViewRenderer();
    }

    @Override
    public void recycle() {
        if (this.holder != null) {
            holder.destroy();
        }

        super.recycle();
    }
}

package unnamed;

public class BannerHandler extends AdHolder<InterstitialRequest> {

    ChartboostInterstitial listener;

    public BannerHandler(InterstitialRequest adIntent) {
        super(adIntent);
    }

    @Override
    public void finish() {
        if (this.listener != null) {
            this.listener.onFinish();
        }
        controller.finish();
    }

    public void setListener(ChartboostInterstitial listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        super.release();
        this.listener = null;
    }
}

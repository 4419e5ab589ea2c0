/*
 * Holds an InterstitialRequest. show first calls the optional listener's attachDelegate and then
 * shows the target, and release clears the listener after the parent release.
 */
package unnamed;

public class BannerHandler extends AdHolder<InterstitialRequest> {

    ChartboostInterstitial listener;

    public BannerHandler(InterstitialRequest adIntent) {
        super(adIntent);
    }

    @Override
    public void show() {
        if (this.listener != null) {
            this.listener.attachDelegate();
        }
        target.show();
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

package unnamed;

public class ResourceViewTarget extends AdHolder<MBInterstitialWrapper> {

    public ResourceViewTarget(MBInterstitialWrapper ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.showAd();
    }

    @Override
    public void release() {
        if (ad != null) {
            ad.release();
        }
        super.release();
    }
}

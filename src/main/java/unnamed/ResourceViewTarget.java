/*
 * Adapts an MBInterstitialWrapper to AdHolder: show() displays the ad, and release() frees it
 * before the base release.
 */
package unnamed;

public class ResourceViewTarget extends AdHolder<MBInterstitialWrapper> {

    public ResourceViewTarget(MBInterstitialWrapper ad) {
        super(ad);
    }

    @Override
    public void show() {
        target.showAd();
    }

    @Override
    public void release() {
        if (target != null) {
            target.release();
        }
        super.release();
    }
}

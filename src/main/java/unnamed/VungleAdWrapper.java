/*
 * Holds the ad callback as its target. show() plays the ad, and release() resets the target before
 * the holder's own release runs.
 */
package unnamed;

/** A loaded Vungle placement: showing it plays it. */
public class VungleAdWrapper extends AdHolder<VungleAdCallback> {

    public VungleAdWrapper(VungleAdCallback callback) {
        super(callback);
    }

    @Override
    public void show() {
        target.playAd();
    }

    @Override
    protected void release() {
        target.reset();
        super.release();
    }
}

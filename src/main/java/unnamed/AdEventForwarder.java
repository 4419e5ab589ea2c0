/*
 * Adapts AdLoadCallback events for one ad unit to an AdEventCallback. Each event becomes a call
 * that carries the stored id, and every call first checks for a null listener. Errors and load
 * failures both become OnAdFail, and load results are dropped.
 */
package unnamed;

import com.fire.game.StringCodec;

public class AdEventForwarder implements AdLoadCallback {

    /**
     * May be null, in which case every event is dropped.
     */
    private AdEventCallback listener;
    private int adId;

    public static AdEventForwarder create(AdEventCallback adCallbackListener, int adUnitId) {
        return new AdEventForwarder(adCallbackListener, adUnitId);
    }

    private AdEventForwarder(AdEventCallback adCallbackListener, int adUnitId) {
        this.listener = adCallbackListener;
        this.adId = adUnitId;
    }

    @Override
    public void onAdShown(AdSessionTracker adSessionTracker) {
        if (listener != null) {
            listener.OnAdShow(adId);
        }
    }

    @Override
    public void onAdFailed(AdError adError) {
        if (listener != null) {
            listener.OnAdFail(adId);
        }
    }

    @Override
    public void onAdRewarded(AdSessionTracker adSessionTracker, Box box) {
        // The Box is not read; the listener receives the stored id.
        Logger.debugMessage(StringCodec.decode(""), StringCodec.decode("") + adId);
        if (listener != null) {
            listener.OnRewarded(adId);
        }
    }

    @Override
    public void onError(AdSessionTracker adSessionTracker, AdError adError) {
        // Errors are reported exactly like load failures, so the listener cannot tell the two
        // apart.
        onAdFailed(adError);
    }

    /**
     * Load results are not forwarded to the listener.
     */
    @Override
    public void onLoadResult(AdSessionTracker adSessionTracker) {
    }

    @Override
    public void onAdClicked(AdSessionTracker adSessionTracker) {
        if (listener != null) {
            listener.OnAdClick(adId);
        }
    }

    @Override
    public void onAdClosed(AdSessionTracker adSessionTracker) {
        Logger.debugMessage(StringCodec.decode(""), StringCodec.decode("") + adId);
        if (listener != null) {
            listener.OnAdClosed(adId);
        }
    }
}

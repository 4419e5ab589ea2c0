package unnamed;

import com.fire.game.StringCodec;

public class AdEventForwarder implements AdLoadCallback {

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
    public void storeResponse(AdSessionTracker adSessionTracker) {
        if (listener != null) {
            listener.OnAdShow(adId);
        }
    }

    @Override
    public void onRetry(AdError adError) {
        if (listener != null) {
            listener.OnAdFail(adId);
        }
    }

    @Override
    public void onEvent(AdSessionTracker adSessionTracker, Box box) {
        Logger.debugMessage(StringCodec.decode(""), StringCodec.decode("") + adId);
        if (listener != null) {
            listener.OnRewarded(adId);
        }
    }

    @Override
    public void onError(AdSessionTracker adSessionTracker, AdError adError) {
        onRetry(adError);
    }

    @Override
    public void putResponse(AdSessionTracker adSessionTracker) {
    }

    @Override
    public void updateResponse(AdSessionTracker adSessionTracker) {
        if (listener != null) {
            listener.OnAdClick(adId);
        }
    }

    @Override
    public void removeResponse(AdSessionTracker adSessionTracker) {
        Logger.debugMessage(StringCodec.decode(""), StringCodec.decode("") + adId);
        if (listener != null) {
            listener.OnAdClosed(adId);
        }
    }
}

/*
 * Passes Vungle playback events to a VungleInterstitialLoader. Start, single-argument end, click,
 * error and reward events go to the loader, while creative id and viewed events are only logged.
 * setAdId must run before playAd, which plays that ad with a default AdConfig and registers this
 * object as the callback.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleAdCallback implements PlayAdCallback {

    private String adId;
    private VungleInterstitialLoader listener;

    /**
     * The loader may be null, and every forwarding method checks for that before calling it.
     */
    public VungleAdCallback(VungleInterstitialLoader l) {
        listener = l;
    }

    public void playAd() {
        AdConfig cfg = new AdConfig();
        Vungle.playAd(adId, cfg, this);
    }

    public void reset() {
    }

    public void setAdId(String id) {
        this.adId = id;
    }


    @Override
    public void creativeId(String id) {
        Logger.error(StringFog.decrypt(""), StringFog.decrypt("") + id);
    }

    @Override
    public void onAdStart(String s) {
        if (listener != null) {
            listener.onAdStarted(s);
        }
    }

    @Override
    public void onAdEnd(String s) {
        if (listener != null) {
            listener.onAdFinished(s);
        }
    }

    /**
     * Ignored. Only the single-argument onAdEnd reports the finish to the loader.
     */
    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
    }

    @Override
    public void onAdClick(String s) {
        if (listener != null) {
            listener.onAdClicked(s);
        }
    }

    @Override
    public void onAdViewed(String s) {
        AdLogger.logError(StringFog.decrypt("") + s);
    }

    @Override
    public void onAdLeftApplication(String s) {
    }

    @Override
    public void onError(String s, VungleException e) {
        if (listener != null) {
            listener.handleLoadError(s, e);
        }
    }

    @Override
    public void onAdRewarded(String s) {
        if (listener != null) {
            listener.onAdRewarded(s);
        }
    }
}

/*
 * Loads a Vungle ad for placementId through Vungle.loadAd and reports the outcome through the
 * VungleAdapter notify methods. The loadFinished flag delivers only the first load outcome: later
 * load callbacks are ignored, and an error after a successful load is reported as a show failure.
 * The onAd methods log their endpoint and forward playback events.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleInterstitialLoader extends VungleAdapter {

    /**
     * Reset at every startAdLoad and set once a load succeeds or fails.
     */
    private boolean loadFinished = false;

    public void onAdRewarded(String str) {
        AdLogger.logError(StringFog.decrypt("") + str);
        Box box = new Box();
        // The reward is sent with a null value.
        box.setValue(null);
        notifyAdRewarded(box);
    }

    public void onAdStarted(String str) {
        AdLogger.logError(StringFog.decrypt("") + str);
        notifyAdStarted();
    }

    public void onAdClicked(String str) {
        AdLogger.logError(StringFog.decrypt("") + str);
        notifyAdClicked();
    }



    public void onAdFinished(String str) {
        AdLogger.logError(StringFog.decrypt("") + str);
        notifyAdCompleted();
    }



    @Override
    public void startAdLoad() {
        this.loadFinished=false;
        // If the SDK is not initialized, the load fails at once and no request is made.
        if (Vungle.isInitialized()) {
            AdConfig config=new AdConfig();
            Vungle.loadAd(placementId, config, new LoadAdCallback() {
                @Override
                public void onAdLoad(String endpointName) {
                    AdLogger.logError(StringFog.decrypt("") + endpointName);
                    // Repeated load callbacks after the first outcome are dropped.
                    if(loadFinished){
                        return;
                    }
                    VungleAdCallback adCallback=new VungleAdCallback(VungleInterstitialLoader.this);
                    adCallback.setAdId(placementId);
                    // The callback is wrapped with its placement and format before the listener
                    // receives it.
                    AdHolder<VungleAdCallback> adHolder=new VungleAdWrapper(adCallback);
                    adHolder.setPlacementId(placementId);
                    adHolder.setAdFormat(adFormat);
                    notifyLoaded(adHolder);
                    loadFinished=true;
                }

                @Override
                public void onError(String endpointName, VungleException exception) {
                    handleLoadError(endpointName,exception);
                }
            });

        } else {
            notifyLoadFailed(StringFog.decrypt(""));
        }
    }

    public void handleLoadError(String s, VungleException vungleException) {
        AdLogger.logError(StringFog.decrypt("") + vungleException.getLocalizedMessage() + StringFog.decrypt("") + s);
        // After a successful load, an error becomes a show failure, sent only when loadListener is
        // set, and no load failure follows.
        if(loadFinished){
            if(loadListener!=null){
                notifyShowFailed(vungleException.getMessage());
            }
            return;
        }
        // The message joins the exception code and localized message, or uses a fixed text when
        // the exception is null.
        notifyLoadFailed(StringFog.decrypt("")  +
                (vungleException!=null?(vungleException.getExceptionCode() + StringFog.decrypt("") + vungleException.getLocalizedMessage()):StringFog.decrypt("")));
        loadFinished=true;

    }
}

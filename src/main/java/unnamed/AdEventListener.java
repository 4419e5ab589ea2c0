/*
 * Implements the ad load callback for a BridgeLayoutBusiness and registers itself with the
 * AdSdkManager3 singleton under an id taken from that business's current mAdInfo.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.BridgeLayoutBusiness;

public class AdEventListener implements AdLoadCallback{
    BridgeLayoutBusiness business;


    public AdEventListener(BridgeLayoutBusiness business) {
        this.business = business;
    }

    /**
     * Does nothing when business.mAdInfo is null. Otherwise it keys the registration by that
     * info's getConfigTertiary(), so the info held at call time decides which id this listener
     * joins.
     */
    public void registerListener(){
        AdSessionTracker adInfo = business.mAdInfo;
        if (adInfo!=null){
            int configTertiary = adInfo.getConfigTertiary();
            AdSdkManager3.getInstance().addListenerForId(configTertiary, this);
        }
    }
    /**
     * Reads the id from business.mAdInfo at call time and passes this listener to setListenerForId
     * for that id. A null mAdInfo makes the call a no-op.
     */
    public void unregisterListener(AdSessionTracker adInfo){
        AdSessionTracker currentAdInfo = business.mAdInfo;
        if (currentAdInfo!=null){
            int configTertiary = currentAdInfo.getConfigTertiary();
            AdSdkManager3.getInstance().setListenerForId(configTertiary, this);
        }
    }

    @Override
    public void onLoadResult(AdSessionTracker adInfo) {
    }

    @Override
    public void onAdShown(AdSessionTracker adInfo) {

    }

    @Override
    public void onAdClosed(AdSessionTracker adInfo) {

    }

    @Override
    public void onAdRewarded(AdSessionTracker adInfo, Box adEvent) {

    }

    @Override
    public void onError(AdSessionTracker adInfo, AdError adError) {

    }

    @Override
    public void onAdClicked(AdSessionTracker adInfo) {

    }

    @Override
    public void onAdFailed(AdError defaultError) {

    }
}

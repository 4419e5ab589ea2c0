package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.BridgeLayoutBusiness;

public class AdEventListener implements AdLoadCallback{
    BridgeLayoutBusiness business;


    public AdEventListener(BridgeLayoutBusiness business) {
        this.business = business;
    }

    public void registerListener(){
        AdSessionTracker adInfo = business.mAdInfo;
        if (adInfo!=null){
            int configTertiary = adInfo.getConfigTertiary();
            AdSdkManager3.getInstance().addListenerForId(configTertiary, this);
        }
    }
    public void unregisterListener(AdSessionTracker adInfo){
        AdSessionTracker currentAdInfo = business.mAdInfo;
        if (currentAdInfo!=null){
            int configTertiary = currentAdInfo.getConfigTertiary();
            AdSdkManager3.getInstance().setListenerForId(configTertiary, this);
        }
    }

    @Override
    public void putResponse(AdSessionTracker adInfo) {
    }

    @Override
    public void storeResponse(AdSessionTracker adInfo) {

    }

    @Override
    public void removeResponse(AdSessionTracker adInfo) {

    }

    @Override
    public void onEvent(AdSessionTracker adInfo, Box adEvent) {

    }

    @Override
    public void onError(AdSessionTracker adInfo, AdError adError) {

    }

    @Override
    public void updateResponse(AdSessionTracker adInfo) {

    }

    @Override
    public void onRetry(AdError defaultError) {

    }
}

package unnamed;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class IncentivizedAd extends AdHolder<AppLovinIncentivizedInterstitial> {
    public Context context;
    public AppLovinAdRewardListener rewardListener;
    public AppLovinAdDisplayListener displayListener;
    public AppLovinAdVideoPlaybackListener videoListener;
    public AppLovinAdClickListener clickListener;

    public IncentivizedAd(AppLovinIncentivizedInterstitial appLovinIncentivizedInterstitial) {
        super(appLovinIncentivizedInterstitial);
    }

    @Override
    protected void release() {
        super.release();
    }

    @Override
    public void show(){
        // Listener fields left unset are passed on as null.
        target.show(context, rewardListener, videoListener, displayListener, clickListener);
    }
}

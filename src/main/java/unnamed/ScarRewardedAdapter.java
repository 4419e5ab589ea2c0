/*
 * Rewarded-ad loader for Google Mobile Ads. The constructor wraps the listener in a RewardAdHolder
 * stored as loadListener. loadAdRequest calls RewardedAd.load with the config's value as the ad
 * unit and that holder's load callback. show presents the loaded adObject through SpecialsBridge
 * with the holder's reward listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class ScarRewardedAdapter extends BaseAdLoader<RewardedAd> {

    public ScarRewardedAdapter(Context context, AdQueryHolder queryHolder, AdSpec adSpec,
            com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler, com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper rewardedListener) {
        super(context, adSpec, queryHolder, errorHandler);
        loadListener = new RewardAdHolder(rewardedListener, this);
    }

    @Override
    protected void loadAdRequest(AdRequest request, AdCallback adLoadCallback) {
        // The load result is delivered to the holder's own callback rather than to the
        // adLoadCallback argument.
        RewardedAd.load(context, adConfig.getValue(), request, ((RewardAdHolder) loadListener).getLoadCallback());
    }

    @Override
    public void show(Activity activity) {
        if (adObject != null) {
            SpecialsBridge.rewardedAdShow(adObject, activity, ((RewardAdHolder) loadListener).getRewardListener());
        } else {
            errorHandler.handleError(com.unity3d.scar.adapter.common.GMAAdsError.AdNotLoadedError(adConfig));
        }
    }
}

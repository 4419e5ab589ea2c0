/*
 * Adapts a Google Mobile Ads RewardedAd to BaseAdLoader3. The constructor creates the ad from the
 * context and config value, plus a RewardedAdHolder2 that bridges the ad's callbacks to the
 * rewarded listener. performLoad wires the caller's callback into that holder before loading, and
 * show presents the ad only once it reports loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class RewardedAdAdapter extends BaseAdLoader3 {

  private RewardedAd rewardedAd;
  private RewardedAdHolder2 handler;

  public RewardedAdAdapter(Context context, QueryToken queryToken, AdSpec adConfig,
      com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler,
      com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper rewardedListener) {
    super(context, adConfig, queryToken, errorHandler);
    rewardedAd = new RewardedAd(this.context, this.adConfig.getValue());
    handler = new RewardedAdHolder2(rewardedAd, rewardedListener);
  }

  @Override
  public void performLoad(AdCallback callback, AdRequest adRequest) {
    handler.setListener(callback);
    // The callback is set on the holder before loadAd so the load result reaches it.
    rewardedAd.loadAd(adRequest, handler.getLoadCallback());
  }

  @Override
  public void show(Activity activity) {
    // An ad not yet loaded is not shown; an AdNotLoadedError for this config goes to the error
    // listener instead.
    if (rewardedAd.isLoaded()) {
      SpecialsBridge.rewardedAdShow(rewardedAd, activity, handler.getRewardedCallback());
    } else {
      errorListener.handleError(com.unity3d.scar.adapter.common.GMAAdsError.AdNotLoadedError(adConfig));
    }
  }

}

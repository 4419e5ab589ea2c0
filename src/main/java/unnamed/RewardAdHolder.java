/*
 * Connects rewarded-ad callbacks from Google Mobile Ads to a ScarRewardedAdapter. The load
 * callback stores the loaded RewardedAd in the adapter's adObject field, and the earned-reward
 * listener does nothing. Callers fetch both through the getters to hand to the ads SDK.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public
class RewardAdHolder extends EmptyEventListener {
  private ScarRewardedAdapter scarRewardedAdapter;
  private final RewardedAdLoadCallback loadCallback=new RewardedAdLoadCallback(){
    @Override public void onAdLoaded(  RewardedAd rewardedAd){
      // onAdFailedToLoad is not overridden, so a failed load leaves adObject as it was.
      scarRewardedAdapter.adObject=rewardedAd;
    }
  };
  private final OnUserEarnedRewardListener rewardListener=new OnUserEarnedRewardListener(){
    @Override public void onUserEarnedReward(  RewardItem rewardItem){
    }
  };
  public RewardAdHolder(  com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper commonScarAdapter,  ScarRewardedAdapter scarRewardedAdapter){
    // The adapter must be non-null before onAdLoaded fires, because the callback writes to it.
    this.scarRewardedAdapter=scarRewardedAdapter;
    new FullScreenContentCallback(){};
  }
  public OnUserEarnedRewardListener getRewardListener(){
    return rewardListener;
  }
  public RewardedAdLoadCallback getLoadCallback(){
    return loadCallback;
  }
}

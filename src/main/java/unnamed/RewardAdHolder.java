package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public
class RewardAdHolder extends EmptyEventListener {
  private final RewardedAdLoadCallback loadCallback=new RewardedAdLoadCallback(){};
  private final OnUserEarnedRewardListener rewardListener=new OnUserEarnedRewardListener(){
    @Override public void onUserEarnedReward(  RewardItem rewardItem){
    }
  };
  public RewardAdHolder(  com.unity3d.scar.adapter.common.ESh commonScarAdapter,  ScarRewardedAdapter scarRewardedAdapter){
    new FullScreenContentCallback(){};
  }
  public OnUserEarnedRewardListener getRewardListener(){
    return rewardListener;
  }
  public RewardedAdLoadCallback getLoadCallback(){
    return loadCallback;
  }
}

/*
 * Provides Google Mobile Ads rewarded load and show callbacks, each created once in the
 * constructor, so the getters return the same instances on every call.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

public class RewardedAdHolder2
{
	private RewardedAdLoadCallback loadCallback;
	private RewardedAdCallback rewardedCallback;

	public RewardedAdHolder2(RewardedAd ad, IScarRewardedAdListenerWrapper listenersBuilder)
	{
		// Anonymous subclasses with no overrides, so every event goes to the base classes' default
		// handlers.
		this.loadCallback = new RewardedAdLoadCallback() {};
		this.rewardedCallback = new RewardedAdCallback() {};
	}

	public RewardedAdLoadCallback getLoadCallback()
	{
		return loadCallback;
	}
	public RewardedAdCallback getRewardedCallback()
	{
		return rewardedCallback;
	}
	public void setListener(AdCallback listener)
	{

	}
}

/*
 * Loads a rewarded video once the SDK is ready. It uses the host activity or, if there is none,
 * one supplied by ExceptionActivity.checkActivity. The ad is requested through TTAdNative at
 * screen size and fills one RewardVideoAdHolder: the load callback attaches the listener, activity
 * and ad, and the cached callback adds the placement and format and reports the ad loaded.
 * Interaction callbacks forward show, click, close and reward to the base class. adShown makes a
 * video error count as a show failure only before the ad was displayed.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.smaato.sdk.video.vast.exceptions.cd.ExceptionActivity;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class RewardVideoLoader extends SdkInitializer {
    /**
     * Set only in onAdShow and not reset in this class, so after the first display, video errors
     * no longer report a show failure.
     */
    private boolean adShown = false;

    @Override
    protected void onSdkReady() {
      
        ExceptionActivity.IActivityCheckLisenter lisenter = new ExceptionActivity.IActivityCheckLisenter() {

            @Override
            public void onOk(Activity activity) {
                loadRewardVideo(activity);
            }

            @Override
            public void onFail() {
                String msg = StringFog.decrypt("")
                        ;
                onLoadFailed(msg);
            }
        };

        // A live host activity skips the check and loads at once. Otherwise checkActivity supplies
        // an activity through onOk, or reports failure through onFail, which ends in onLoadFailed.
        Activity activity = getHostActivity();
        if (activity != null) {
            lisenter.onOk(activity);
        } else {
            ExceptionActivity.checkActivity(BuilderFactory.getContext(), lisenter);
        }

    }

    private void loadRewardVideo(final Activity activity) {
        final TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setExpressViewAcceptedSize(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
                .build();
        // 请求广告
        RewardVideoAdHolder ad = new RewardVideoAdHolder(null);
        // Built before the request, so the load callback can attach it to the returned ad object.
        final TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                adShown = true;
                onAdShown();
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                onAdClicked();
            }

            @Override
            public void onAdClose() {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                onAdClosed();
            }

            @Override
            public void onVideoComplete() {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            }

            @Override
            public void onVideoError() {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                // An error before onAdShow means the ad never appeared, so it counts as a show
                // failure. An error after display is only logged.
                if (!adShown) {
                    onShowFailed(StringFog.decrypt(""));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Logger.debugMessage(StringFog.decrypt(""), String.format(StringFog.decrypt(""), String.valueOf(rewardVerify), rewardAmount, rewardName, errorCode, errorMsg));
                // The reward goes through only when the SDK verifies it. The amount and name are
                // logged but not passed on; onRewarded receives a new Box.
                if (rewardVerify) {
                    onRewarded(new Box());
                }

            }

            @Override
            public void onSkippedVideo() {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            }
        };
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure is logged with its numeric code, but only the message text reaches
                // onLoadFailed.
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + code + StringFog.decrypt("") + message);
                // 处理请求广告失败逻辑
                onLoadFailed(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                ttRewardVideoAd.setRewardAdInteractionListener(interactionListener);
                ad.setActivity(activity);
                ad.setAd(ttRewardVideoAd);
            }

            @Override
            public void onRewardVideoCached() {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                // onAdLoaded is called from this cached callback, after the placement id and
                // format are set on the same holder filled in onRewardVideoAdLoad.
                ad.setPlacementId(RewardVideoLoader.this.placementId);
                ad.setAdFormat(Style.pangle_rewards_video);
                onAdLoaded(ad);
            }
        });
    }

}

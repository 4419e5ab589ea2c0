/*
 * Loads a Mintegral rewarded video and turns its listener callbacks into the base class's notify
 * events. startAdLoad first needs an Activity: it uses the host activity if there is one, and
 * otherwise asks ExceptionActivity.checkActivity to supply one, failing the load on onFail.
 * loadVideo maps the placement id, builds an MBRewardVideoHandler, attaches the listener and calls
 * load. Any exception in that sequence becomes a load failure.
 */
package unnamed;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.smaato.sdk.video.vast.exceptions.cd.ExceptionActivity;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class MintegralRewardedAdapter extends MintegralInitializer {

    @Override
    protected void startAdLoad() {
        ExceptionActivity.IActivityCheckLisenter activityCheckLisenter = new ExceptionActivity.IActivityCheckLisenter() {
            @Override
            public void onFail() {
                String msg = StringFog.decrypt("");
                notifyLoadFailed(msg);
            }

            @Override
            public void onOk(Activity activity) {
                loadVideo(activity);
            }
        };

        Activity activity = getHostActivity();

        // Both branches end in the same listener, so loadVideo runs the same way whether the
        // activity came from the host or from the check.
        if (activity == null) {
            ExceptionActivity.checkActivity(BuilderFactory.getContext(), activityCheckLisenter);
        } else {
            activityCheckLisenter.onOk(activity);
        }
    }

    private void loadVideo(Activity activity) {
        try {
            // The mapped id goes in the handler's first id argument and the unmapped placementId
            // goes in the second.
            String placementId = BuilderFactory.getPlacementMapper().getPlacementId(MintegralRewardedAdapter.this.placementId);
            final MBRewardVideoHandler mb = new MBRewardVideoHandler(activity, placementId, MintegralRewardedAdapter.this.placementId);
            mb.setRewardVideoListener(new RewardVideoListener() {

                // This only logs; the ad is reported as loaded only when the video itself has
                // loaded, in onVideoLoadSuccess.
                @Override
                public void onLoadSuccess(MBridgeIds rewardId) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + rewardId.toString());
                }

                @Override
                public void onVideoLoadSuccess(MBridgeIds rewardId) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + rewardId.toString());
                    // Wraps the same handler mb in a RewardVideoWrapper inside a ResourceRecycler
                    // and tags it with the unmapped placement id before reporting it as loaded.
                    AdHolder<RewardVideoWrapper> wrapper = new ResourceRecycler(new RewardVideoWrapper(mb));
                    wrapper.setPlacementId(MintegralRewardedAdapter.this.placementId);
                    notifyLoaded(wrapper);
                }

                @Override
                public void onVideoLoadFail(MBridgeIds rewardId, String message) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + message);
                    notifyLoadFailed(StringFog.decrypt("") + message);
                }

                @Override
                public void onShowFail(MBridgeIds rewardId, String message) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + message);
                    // Show failures pass the SDK's message to notifyShowFailed unchanged.
                    notifyShowFailed(message);
                }

                @Override
                public void onVideoAdClicked(MBridgeIds ids) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + ids.toString());
                    notifyClicked();
                }

                @Override
                public void onVideoComplete(MBridgeIds rewardId) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + rewardId.toString());
                    // Completing the video grants the reward, but the Box carries a null value, so
                    // no reward details are passed on.
                    Box onClickBox = new Box();
                    onClickBox.setValue(null);
                    notifyRewarded(onClickBox);
                }

                @Override
                public void onEndcardShow(MBridgeIds ids) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + ids.toString());
                }

                @Override
                public void onAdShow(MBridgeIds ids) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + ids.toString());
                    // Shown is reported from onAdShow; onEndcardShow only logs.
                    notifyShown();
                }

                @Override
                public void onAdClose(MBridgeIds rewardInfo, RewardInfo info) {
                    Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                    notifyClosed();
                }
            });
            mb.load();
        } catch (Exception e) {
            String msg = StringFog.decrypt("") + e.getMessage();
            notifyLoadFailed(msg);
        }
    }
}

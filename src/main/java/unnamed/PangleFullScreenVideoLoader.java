package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.smaato.sdk.video.vast.exceptions.cd.ExceptionActivity;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class PangleFullScreenVideoLoader extends SdkInitializer {
   @Override
   protected void onSdkReady() {
      ExceptionActivity.IActivityCheckLisenter lisenter = new ExceptionActivity.IActivityCheckLisenter() {
         @Override
         public void onOk(Activity activity) {
            PangleFullScreenVideoLoader.this.loadFullScreenVideo(activity);
         }

         @Override
         public void onFail() {
            String errorMessage = StringFog.decrypt("");
            PangleFullScreenVideoLoader.this.onLoadError(errorMessage);
         }
      };
      Activity activity = this.getActivity();
      if (activity == null) {
         ExceptionActivity.checkActivity(BuilderFactory.getTopActivity(), lisenter);
      } else {
         lisenter.onOk(activity);
      }

   }

   private void loadFullScreenVideo(Activity activity) {
      TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
      AdSlot adSlot = (new AdSlot.Builder()).setCodeId(this.placementId).setExpressViewAcceptedSize(DensityUtils.getScreenWidthDp(), DensityUtils.getScreenHeightDp()).setSupportDeepLink(true).build();
      final FullScreenVideoPresenter videoPresenter = new FullScreenVideoPresenter(null);
      videoPresenter.setActivity(activity);
      final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener ad_interaction_listener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
         @Override
         public void onAdVideoBarClick() {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            PangleFullScreenVideoLoader.this.handleClicked();
         }

         @Override
         public void onAdClose() {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            PangleFullScreenVideoLoader.this.onClosed();
         }

         @Override
         public void onAdShow() {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            PangleFullScreenVideoLoader.this.onShown();
         }

         @Override
         public void onVideoComplete() {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
         }

         @Override
         public void onSkippedVideo() {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
         }
      };
      TTAdNative.FullScreenVideoAdListener video_listener = new TTAdNative.FullScreenVideoAdListener() {
         @Override
         public void onError(int code, String message) {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + code + StringFog.decrypt("") + message);
            PangleFullScreenVideoLoader.this.onLoadError(message);
         }

         @Override
         public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            ad.setFullScreenVideoAdInteractionListener(ad_interaction_listener);
            videoPresenter.setVideoAd(ad);
         }

         @Override
         public void onFullScreenVideoCached() {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            videoPresenter.setPlacementId(PangleFullScreenVideoLoader.this.placementId);
            videoPresenter.setAdFormat(Style.pangle_full_video);
            PangleFullScreenVideoLoader.this.onAdCached(videoPresenter);
         }
      };
      ttAdNative.loadFullScreenVideoAd(adSlot, video_listener);
   }
}

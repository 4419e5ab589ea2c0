/*
 * Loads a Unity Ads placement, using the placementId and adFormat it inherits, and shows it as
 * soon as the load succeeds. On success, showUnityAd bundles the activity, the placement, a
 * delegate wrapping this adapter and a show listener into a UnityShowTask, which is handed to
 * handleResponse. Load failures and show failures both reach failLoad with the SDK's message. Show
 * start, click, completion and close are forwarded to the inherited callbacks.
 */
package unnamed;

import android.app.Activity;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Loads a Unity Ads placement and shows it once it has loaded.
 */
public class UnityInterstitialAd extends UnityAdsAdapter {

    @Override
    protected void initWithActivity(final Activity activity) {
        // The listener captures the activity so that the load callback can go straight on to
        // showing.
        IUnityAdsLoadListener listener = new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Logger.debugMessage(StringFog.decrypt(""),
                        StringFog.decrypt("") + placementId);

                // Showing is chained to a successful load; no other path in this class shows the
                // ad.
                showUnityAd(activity);

            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String s) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + s);
                failLoad(s);
            }
        };
        // This call returns at once, and the result arrives later through one of the two listener
        // callbacks.
        UnityAds.load(placementId, listener);
    }

    void showUnityAd(Activity activity) {
        UnityAdsRequestData delegate = new UnityAdsRequestData(this);

        IUnityAdsShowListener listener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowStart(String placementId) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
                onShown();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
                handleClicked();
            }

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + message);
                // Show failures are reported through the same failLoad path that load failures
                // use.
                failLoad(message);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
                // A reward is given only for COMPLETED, but handleClosed runs for every completion
                // state.
                if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    handleRewarded(new Box());
                }
                handleClosed();
            }
        };
        UnityShowTask task = new UnityShowTask(activity, placementId, delegate, listener);
        AdHolder<UnityAdsRequestData> holder = task;
        // The placement and format are set on the holder before handleResponse, so the holder
        // carries them when it is received.
        holder.setPlacementId(placementId);
        holder.setAdFormat(adFormat);
        handleResponse(holder);
    }
}

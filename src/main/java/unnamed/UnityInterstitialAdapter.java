/*
 * Loads and shows a Unity Ads placement. initWithActivity starts a load whose success callback
 * calls showAd at once; load and show failures go to failLoad with Unity's message. showAd builds
 * a show listener that maps Unity's click, completion and start events to handleClicked,
 * handleClosed and onShown. It then wraps the request in a UnityShowTask with the placement id and
 * ad format and passes it to handleResponse. Each callback writes a debug message first.
 */
package unnamed;

import android.app.Activity;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAdapter extends UnityAdsAdapter {
    void showAd(Activity activity) {

        // Request data tied to this adapter, passed to the show task together with the Unity
        // listener.
        UnityAdsRequestData listener = new UnityAdsRequestData(this);


        IUnityAdsShowListener showListener = new IUnityAdsShowListener() {


            @Override
            public void onUnityAdsShowClick(String placementId) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
                handleClicked();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId,
                                               UnityAds.UnityAdsShowCompletionState state) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
                // state is not checked, so every completion state is handled as a close.
                handleClosed();
            }

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error,
                                              String message) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + message);
                // Show failures go through the same failLoad path as load failures.
                failLoad(message);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
                onShown();
            }
        };

        AdHolder<UnityAdsRequestData> request;
        request = new UnityShowTask(activity, placementId, listener, showListener);
        request.setPlacementId(placementId);
        request.setAdFormat(adFormat);
        // The placement id and format are set on the task before handleResponse receives it.
        handleResponse(request);
    }

    @Override
    protected void initWithActivity(final Activity activity) {
        IUnityAdsLoadListener listener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
                // The ad is shown as soon as loading completes, on the activity passed to
                // initWithActivity.
                showAd(activity);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error,
                                               String message) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + message);
                failLoad(message);
            }
        };
        // The load runs asynchronously; showAd runs only from the success callback above.
        UnityAds.load(placementId, listener);
    }
}

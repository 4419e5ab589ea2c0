/*
 * The constructor passes request data to AdHolder and keeps the activity, placement and show
 * listener. show calls UnityAds.show with default options and that listener.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * Wraps a Unity Ads show call as an {@link AdHolder}.
 */
public class UnityShowTask extends AdHolder<UnityAdsRequestData> {

    private String placementId;
    private Activity activity;
    private IUnityAdsShowListener showListener;

    public UnityShowTask(Activity activity, String unityPlacementId, UnityAdsRequestData requestData, IUnityAdsShowListener listener) {
        super(requestData);
        this.activity = activity;
        this.placementId = unityPlacementId;
        this.showListener = listener;
    }

    @Override
    public void show() {
        UnityAds.show(activity, placementId, new UnityAdsShowOptions(), showListener);
    }

    /**
     * Clears target first, when it is set, then lets AdHolder release its own state.
     */
    @Override
    public void release() {
        if (target != null) {
            target.clear();
        }
        super.release();
    }
}

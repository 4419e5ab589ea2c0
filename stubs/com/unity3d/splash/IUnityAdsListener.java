// Stand-in for the Unity Ads "splash" build: its ads listener, told of errors.
package com.unity3d.splash;

public interface IUnityAdsListener {
    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}

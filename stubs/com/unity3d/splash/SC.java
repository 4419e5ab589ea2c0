// Stand-in for the Unity Ads "splash" build: its ads listener (obfuscated), told of errors.
package com.unity3d.splash;

public interface SC {
    void SC(UnityAds.UnityAdsError error, String message);
}

// Stand-in for the Unity Ads "splash" build: its error kinds.
package com.unity3d.splash;

public final class UnityAds {
    public enum UnityAdsError { INIT_SANITY_CHECK_FAIL, INVALID_ARGUMENT }
}

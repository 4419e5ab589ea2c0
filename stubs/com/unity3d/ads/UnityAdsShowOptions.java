// Stand-in for Unity Ads 4: the options of a show.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}

// Stand-in for the Unity Ads bidding adapter's rewarded listener; the app calls none of its events.
package com.unity3d.scar.adapter.common;

public interface IScarRewardedAdListenerWrapper {
}

// Stand-in for the Google Mobile Ads SDK's reward (see RewardedAd).
package com.google.android.gms.ads.rewarded;

/**
 * The real RewardItem is an interface with getType and getAmount; this one carries no reward.
 */
public class RewardItem {
}

// Stand-in for the Google Mobile Ads SDK's ad formats (see query.QueryInfo).
package com.google.android.gms.ads;

public enum AdFormat { INTERSTITIAL, REWARDED }

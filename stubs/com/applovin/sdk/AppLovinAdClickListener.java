// Stand-in for the AppLovin SDK: ad clicks.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}

// Stand-in for the AppLovin SDK: an ad received, or the error code of a failed load.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}

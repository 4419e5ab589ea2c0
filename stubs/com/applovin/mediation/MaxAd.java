// Stand-in for AppLovin MAX: a loaded ad and the network that served it.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
}

// Stand-in for AppLovin MAX: why a load or show failed.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    String getAdLoadFailureInfo();
}

// Stand-in for the AdColony SDK's app options (see AdColony).
package com.adcolony.sdk;

public class AdColonyAppOptions {
    private int appOrientation;

    /**
     * Only stored and never read here, while the real options apply the orientation to ads.
     */
    public AdColonyAppOptions setAppOrientation(int orientation) {
        this.appOrientation = orientation;
        return this;
    }
}

// Stand-in for the Unity Ads bidding adapter's error: an ad that is not loaded, or that has no query.
package com.unity3d.scar.adapter.common;

public class GMAAdsError {
    public static final int AD_NOT_LOADED = 1;
    public static final int NO_QUERY = 2;
    private final int code;
    private GMAAdsError(int code) {
        this.code = code;
    }

    public static GMAAdsError AdNotLoadedError(Object adSpec) {
        return new GMAAdsError(AD_NOT_LOADED);
    }

    public static GMAAdsError QueryNotFoundError(Object adSpec) {
        return new GMAAdsError(NO_QUERY);
    }

    public int getCode() {
        return code;
    }
}

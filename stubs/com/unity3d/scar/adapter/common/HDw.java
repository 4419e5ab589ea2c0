// Stand-in for the Unity Ads bidding adapter's error: an ad that is not loaded, or that has no query.
package com.unity3d.scar.adapter.common;

public class HDw {
    public static final int AD_NOT_LOADED = 1;
    public static final int NO_QUERY = 2;
    private final int code;
    private HDw(int code) {
        this.code = code;
    }

    public static HDw SC(Object adSpec) {
        return new HDw(AD_NOT_LOADED);
    }

    public static HDw HDw(Object adSpec) {
        return new HDw(NO_QUERY);
    }

    public int getCode() {
        return code;
    }
}

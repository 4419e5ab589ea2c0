// Stand-in for the ironSource SDK (demand-only API): its version.
package com.ironsource.mediationsdk.utils;

public final class IronSourceUtils {
    public static String getSDKVersion() {
        return "7.5.2";
    }
}

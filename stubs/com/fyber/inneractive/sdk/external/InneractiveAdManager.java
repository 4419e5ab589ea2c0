// Stand-in for the Fyber Marketplace SDK, which the app only asks for its version.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    public static String getVersion() {
        return "8.2.4";
    }
}

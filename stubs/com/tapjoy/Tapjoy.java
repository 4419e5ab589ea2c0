// Stand-in for the Tapjoy SDK, which the app only asks for its version.
package com.tapjoy;

public final class Tapjoy {
    public static String getVersion() {
        return "13.0.1";
    }
}

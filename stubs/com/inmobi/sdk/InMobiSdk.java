// Stand-in for the InMobi SDK, which the app only asks for its version.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static String getVersion() {
        return "10.5.7";
    }
}

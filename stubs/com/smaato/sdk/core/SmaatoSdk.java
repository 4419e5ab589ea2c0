// Stand-in for the Smaato SDK, which the app only asks for its version.
package com.smaato.sdk.core;

public final class SmaatoSdk {
    public static String getVersion() {
        return "22.1.2";
    }
}

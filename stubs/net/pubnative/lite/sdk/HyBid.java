// Stand-in for the HyBid SDK, which the app only asks for its version.
package net.pubnative.lite.sdk;

public final class HyBid {
    public static String getHyBidVersion() {
        return "2.18.1";
    }
}

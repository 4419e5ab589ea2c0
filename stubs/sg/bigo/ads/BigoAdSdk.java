// Stand-in for the Bigo Ads SDK, which the app only asks for its version.
package sg.bigo.ads;

public final class BigoAdSdk {
    public static String getSDKVersionName() {
        return "4.2.0";
    }
}

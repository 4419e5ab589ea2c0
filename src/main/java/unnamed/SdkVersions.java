/*
 * Each getter reports the version of one ad SDK. Most compute a fallback string first, then call
 * the SDK inside a catch of Throwable, so a missing class such as a NoClassDefFoundError or any
 * runtime failure returns the fallback instead of crashing. Some return fixed strings without
 * calling any SDK. The Vungle getter reads a BuildConfig constant without a guard, and the Liftoff
 * getter forwards to it.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import net.pubnative.lite.sdk.HyBid;

import sg.bigo.ads.BigoAdSdk;

public class SdkVersions {

    public static String getIronSourceVersion() {
        // The fallback is computed before the try so it is ready in the catch.
        String str = StringFog.decrypt("");
        try {
            // Throwable is caught, not Exception, because missing classes raise Errors, which
            // Exception does not cover.
            return IronSourceUtils.getSDKVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getAppLovinVersion() {
        String str = StringFog.decrypt("");
        try {
            return AppLovinSdk.VERSION;
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getSmaatoVersion() {
        String str = StringFog.decrypt("");
        try {
            return SmaatoSdk.getVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getBigoVersion() {
        String str = StringFog.decrypt("");
        try {
            return BigoAdSdk.getSDKVersionName();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getTapjoyVersion() {
        String str = StringFog.decrypt("");
        try {
            return Tapjoy.getVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getPendingSdkVersion() {
        String str = StringFog.decrypt("");
        try {
            // The try body only decodes a fixed string, so the result never depends on an
            // installed SDK.
            return StringFog.decrypt("");
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getPlaceholderSdkVersion() {
        String str = StringFog.decrypt("");
        try {
            // Same fixed-string pattern as getPendingSdkVersion.
            return StringFog.decrypt("");
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getFallbackSdkVersion() {
        String str = StringFog.decrypt("");
        try {
            // Same fixed-string pattern; no SDK is called.
            return StringFog.decrypt("");
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getAdflyVersion() {
        String str = StringFog.decrypt("");
        try {
            // A static call into the adfly core package; any failure returns the fallback.
            return com.adfly.sdk.core.uqgH6e.GC2();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getUnityAdsVersion() {
        String str = StringFog.decrypt("");
        try {
            return UnityAds.getVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getChartboostVersion() {
        String str = StringFog.decrypt("");
        try {
            return Chartboost.getSDKVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getStaticSdkVersion() {
        // Fixed string with no SDK call and no guard.
        return StringFog.decrypt("");
    }

    public static String getPangleVersion() {
        String str = StringFog.decrypt("");
        try {
            // Two chained calls; a failure in either one returns the fallback.
            return TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getFyberVersion() {
        String str = StringFog.decrypt("");
        try {
            return InneractiveAdManager.getVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getHyBidVersion() {
        String str = StringFog.decrypt("");
        try {
            return HyBid.getHyBidVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getInMobiVersion() {
        String str = StringFog.decrypt("");
        try {
            return InMobiSdk.getVersion();
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getReflectedSdkVersion() {
        String str = StringFog.decrypt("");
        try {
            // Class.forName only checks that the class is present; when it is, the result is a
            // fixed string, not a version read from the class.
            Class.forName(StringFog.decrypt(""));
            return StringFog.decrypt("");
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getDefaultSdkVersion() {
        // Fixed string with no SDK call.
        return StringFog.decrypt("");
    }

    public static String getVungleVersion() {
        // Not wrapped in try/catch, so if the class is absent the error reaches the caller,
        // including callers of getLiftoffVersion.
        return com.vungle.warren.BuildConfig.VERSION_NAME;
    }

    // Liftoff is the Vungle SDK under its new name.
    public static String getLiftoffVersion() {
        return getVungleVersion();
    }

    // Not bundled in this app: no version.
    public static String getFacebookAudienceVersion() {
        return "";
    }

    public static String getUnknownSdkVersion() {
        // Always the empty string.
        return "";
    }
}

/*
 * Starts the SDK parts in a fixed order from one context: the ad managers, then SdkManager, then
 * the app-version record.
 */
package unnamed;

import android.content.Context;

public class StartupInitializer
{
    public static void init(final Context context) {
        AdsManager.initialize(context);
        AdSdkManager.getInstance().init(context);
        SdkManager.getInstance().init(context);
        AppVersionTracker.trackAppVersion(context);
    }
}

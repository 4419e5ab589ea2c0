/*
 * Returns the preferences held by AdsManager's config, looked up again on every call.
 */
package unnamed;

import android.content.SharedPreferences;

public final class AnalyticsPreferences {
    // The analytics preferences.
    static SharedPreferences getPreferences() {
        return AdsManager.getInstance().getConfig().getPreferences();
    }
}

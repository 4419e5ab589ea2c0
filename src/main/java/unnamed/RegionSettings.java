/*
 * Keeps a country code in memory and mirrors it into a preferences store once init has run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** The country that the config server gave for this device, kept across starts. */
public final class RegionSettings {
    private static final String STORE = "region";
    private static final String COUNTRY = "country";
    private static Preferences store;
    private static String country = "";

    public static synchronized void init(Context context) {
        store = InstanceCache.getInstance(context, STORE);
        // Restores the last stored country, or empty if none was stored.
        country = store.getString(COUNTRY, "");
    }

    public static synchronized void setCountry(String value) {
        // Null or empty is ignored, so a known country is never cleared.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        country = value;
        // Before init the value lives only in memory and is lost at restart.
        if (store != null) {
            store.putString(COUNTRY, value);
        }
    }

    public static synchronized String getCountry2() {
        return country;
    }
}

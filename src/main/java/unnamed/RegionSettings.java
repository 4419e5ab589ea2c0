package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

/** The country that the config server gave for this device, kept across starts. */
public final class RegionSettings {
    private static Preferences store;
    private static String country = "";

    public static synchronized void init(Context context) {
        store = InstanceCache.getInstance(context, NaVqFF.Shkqas(""));
        country = store.getString(NaVqFF.Shkqas(""), "");
    }

    public static synchronized void setCountry(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        country = value;
        if (store != null) {
            store.putString(NaVqFF.Shkqas(""), value);
        }
    }

    public static synchronized String getCountry2() {
        return country;
    }
}

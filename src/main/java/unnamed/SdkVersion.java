/*
 * Platform-level flags, fixed once when the class loads, and a locale that stays US English
 * whatever the device is set to.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public final class SdkVersion {
    public static final boolean IS_GINGERBREAD_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    public static final boolean IS_JELLY_BEAN_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    // The locale of machine-readable text such as dates.
    public static Locale getLocale() {
        return Locale.US;
    }
}

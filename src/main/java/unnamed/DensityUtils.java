/*
 * Reads the system display metrics on every call, so values follow configuration changes; these
 * are the system's metrics, not those of an activity.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen sizes and dp conversion from the device's display metrics. */
public final class DensityUtils {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 16dp at density 2.75 gives 44px.
        return Math.round(dp * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float getScreenWidthDp() {
        // Not rounded: 1080px at density 2.75 gives about 392.7dp.
        return metrics().widthPixels / metrics().density;
    }

    public static float getScreenHeightDp() {
        return metrics().heightPixels / metrics().density;
    }
}

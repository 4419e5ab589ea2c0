/*
 * Reads device figures for callers: the processor count from the Java runtime, and the screen size
 * and density from the context's resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** The device's processors and screen. */
final class DeviceMetrics {
    static int getIntMetric() {
        return Runtime.getRuntime().availableProcessors();
    }

    static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // x is the width and y the height, both in pixels.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    static int getDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}

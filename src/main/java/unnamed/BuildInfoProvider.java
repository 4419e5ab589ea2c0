/*
 * Returns Build.DISPLAY, the build ID string meant for display.
 */
package unnamed;

import android.os.Build;

/** The device's build, for the debug report. */
public class BuildInfoProvider {

    public static String getBuildInfo() {
        return Build.DISPLAY;
    }
}

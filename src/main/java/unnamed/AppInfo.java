/*
 * Read-only view of the app's version, install age, update state, active days and typed config.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public interface AppInfo {

    /**
     * Set once, when the interface is first initialized, by checkReady, which always returns true.
     */
    boolean ready = checkReady();

    static boolean checkReady() {
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        return true;
    }

    String getVersionName();

    int getVersionCode();

    int getDaysSinceFirstDay();

    boolean isUpdated();

    TypedAttributes getConfig();

    int getActiveDays();
}

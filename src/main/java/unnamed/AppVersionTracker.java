package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class AppVersionTracker {
    // Log tag
    final static String LOG_TAG = NaVqFF.Shkqas("");

    // Preference keys
    private final static String KEY_VERSION_CODE = NaVqFF.Shkqas("");
    private final static String KEY_PREVIOUS_VERSION = NaVqFF.Shkqas("");
    private final static String KEY_LAST_VERSION = NaVqFF.Shkqas("");

    // Track current and previous App versions

    /**
     * Extract the App version code from package info as an integer and do check if App has changed version
     * Also, when a new version is stored, existing version will store into previous version
     *
     */
    public static void trackAppVersion(Context appContext) {
        Preferences instanceCache = InstanceCache.getInstance(appContext);
        int versionCode = PackageUtils.getVersionCode(appContext, appContext.getPackageName());

        // Store the first seen version once
        if (instanceCache.getInt(KEY_VERSION_CODE, 0) == 0) {
            instanceCache.putInt(KEY_VERSION_CODE, versionCode);
            Logger.debugMessage(LOG_TAG, NaVqFF.Shkqas("") + versionCode);
        }

        // Store existing version to previous version
        int lastVersion = instanceCache.getInt(KEY_LAST_VERSION, 0);
        if (lastVersion == versionCode) {
            Logger.debugMessage(LOG_TAG, NaVqFF.Shkqas(""));
        } else {
            instanceCache.putInt(KEY_PREVIOUS_VERSION, lastVersion);
            instanceCache.putInt(KEY_LAST_VERSION, versionCode);
            Logger.debugMessage(LOG_TAG, NaVqFF.Shkqas("") + lastVersion + NaVqFF.Shkqas("") + versionCode);
        }
    }
}

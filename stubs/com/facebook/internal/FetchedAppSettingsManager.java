// Stand-in for the Facebook Android SDK: app settings come from Facebook's server, which is not reached
// here, so no settings have been fetched for any application.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    // query the settings
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRefresh) {
        return null;
    }

    public static FetchedAppSettings getAppSettingsWithoutQuery(String applicationId) {
        return null;
    }
}

// Stand-in for the Facebook Android SDK: fetched app settings.
package com.facebook.internal;

import java.util.EnumSet;

public class FetchedAppSettings {
    private final EnumSet<SmartLoginOption> smartLoginOptions;

    public FetchedAppSettings(EnumSet<SmartLoginOption> smartLoginOptions) {
        this.smartLoginOptions = smartLoginOptions;
    }

    public EnumSet<SmartLoginOption> getSmartLoginOptions() {
        return smartLoginOptions;
    }

    // the raw suggested-events setting; none comes without Facebook's server
    public String getSuggestedEventsSetting() {
        return null;
    }
}

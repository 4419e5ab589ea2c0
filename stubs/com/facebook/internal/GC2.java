// Stand-in for the Facebook Android SDK: fetched app settings (obfuscated build).
package com.facebook.internal;

public class GC2 {
    private final String suggestedEventsSetting;

    public GC2(String suggestedEventsSetting) {
        this.suggestedEventsSetting = suggestedEventsSetting;
    }

    // the raw suggested-events setting
    public String qHrWWi() {
        return suggestedEventsSetting;
    }
}

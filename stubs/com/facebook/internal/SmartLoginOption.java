// Stand-in for the Facebook Android SDK: smart-login options.
package com.facebook.internal;

public enum SmartLoginOption {
    /**
     * The real enum also has None and RequireConfirm.
     */
    Enabled
}

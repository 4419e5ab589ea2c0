// Stand-in for the Vungle SDK's build constants (see Vungle).
package com.vungle.warren;

public final class BuildConfig {
    public static final String VERSION_NAME = "6.12.1";
}

/*
 * Returns its argument unchanged, so Shkqas adds nothing to the strings that pass through it.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

/** The app's string hiding call: hands its argument back unchanged. */
public final class NaVqFF {
    public static String Shkqas(String s) {
        return s;
    }
}

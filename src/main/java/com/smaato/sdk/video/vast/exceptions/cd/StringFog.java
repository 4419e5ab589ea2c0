/*
 * decrypt returns its argument unchanged, so strings passed to it reach callers as written.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

/** The app's string hiding call: hands its argument back unchanged. */
public final class StringFog {
    public static String decrypt(String s) {
        return s;
    }
}

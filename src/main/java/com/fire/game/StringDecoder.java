/*
 * Returns its argument unchanged, so strings passed to decode reach callers exactly as written.
 */
package com.fire.game;

/** The app's string hiding call: hands its argument back unchanged. */
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}

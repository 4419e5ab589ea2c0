/*
 * Maps each stored analytics row kind to the int code it is saved under, and maps a code read back
 * to its kind. Reading never fails: codes without a kind fall back to a default kind.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

public final class AnalyticsRows {
    /** The kinds of stored analytics rows, each with its code in the store. */
    public enum Kind {
        NaVqFF_2(1),
        QENtXt(2),
        KoNJkl(3);

        private final int code;

        Kind(int code) {
            this.code = code;
        }

        // the code of the kind
        public int code() {
            return code;
        }

        // the kind with the code; the first kind for an unknown code
        public static Kind fromCode(int code) {
            for (Kind kind : values()) {
                if (kind.code == code) {
                    return kind;
                }
            }
            // No kind has the code, for example 0 or 9, so the row is read as NaVqFF_2, the same
            // kind as code 1.
            return NaVqFF_2;
        }
    }
}

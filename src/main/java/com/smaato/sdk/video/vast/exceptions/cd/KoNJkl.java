package com.smaato.sdk.video.vast.exceptions.cd;

public final class KoNJkl {
    /** The kinds of stored analytics rows, each with its code in the store. */
    public enum NaVqFF {
        NaVqFF_2(1),
        QENtXt(2),
        KoNJkl(3);

        private final int code;

        NaVqFF(int code) {
            this.code = code;
        }

        // the code of the kind
        public int Shkqas() {
            return code;
        }

        // the kind with the code; the first kind for an unknown code
        public static NaVqFF Shkqas(int code) {
            for (NaVqFF kind : values()) {
                if (kind.code == code) {
                    return kind;
                }
            }
            return NaVqFF_2;
        }
    }
}

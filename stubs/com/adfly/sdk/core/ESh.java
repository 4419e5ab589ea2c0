// Stand-in for an adfly SDK error.
package com.adfly.sdk.core;

public class ESh {
    public final int code;
    public final String message;

    public ESh(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}

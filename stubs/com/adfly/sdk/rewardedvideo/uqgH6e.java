// Stand-in for the adfly rewarded-video error: a code and a message, and the common ones.
package com.adfly.sdk.rewardedvideo;

import com.adfly.sdk.core.ESh;

public class uqgH6e {
    public static final uqgH6e uqgH6e = new uqgH6e(5001, "Placement is blocked.");
    public static final uqgH6e ESh = new uqgH6e(5002, "Sdk is not initialized.");
    public static final uqgH6e lS0IU4L = new uqgH6e(5004, "Ad is expired.");
    public static final uqgH6e T8Iy480 = new uqgH6e(5005, "Load timeout.");
    public static final uqgH6e bBg = new uqgH6e(5006, "Video is not available.");
    private final int code;
    private final String message;

    public uqgH6e(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public uqgH6e(ESh error) {
        this(error.code, error.message);
    }

    public int HDw() {
        return code;
    }

    public String SC() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}

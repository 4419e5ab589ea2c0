// Stand-in for an adfly click event (see gJNRox).
package com.adfly.sdk;

public class M7K361v7 extends W8J {
    private final String adId;
    private final String creativeId;

    public M7K361v7(boolean clicked, String adId, String url, String creativeId) {
        this.adId = adId;
        this.creativeId = creativeId;
    }

    @Override
    public String toString() {
        return "click " + adId + " " + creativeId;
    }
}

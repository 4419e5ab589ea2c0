// Stand-in for adfly's media types: a video's url and mime type.
package com.adfly.sdk;

public class g {
    public static class sis {
        private final String url;
        private final String mimeType;

        public sis(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public String lS0IU4L() {
            return url;
        }

        public String SC() {
            return mimeType;
        }
    }
}

// Stand-in for an adfly ad's info: its landing entry, counting urls, click urls, task, and ids.
package com.adfly.sdk;

public class a_2 {
    private final e entry;
    private final c[] countInfos;
    private final String[] clickUrls;
    private final h task;
    private final String adId;
    private final String creativeId;

    public a_2(e entry, c[] countInfos, String[] clickUrls, h task, String adId, String creativeId) {
        this.entry = entry;
        this.countInfos = countInfos;
        this.clickUrls = clickUrls;
        this.task = task;
        this.adId = adId;
        this.creativeId = creativeId;
    }

    public e sis() {
        return entry;
    }

    public c[] n3aE11() {
        return countInfos;
    }

    public String[] bBg() {
        return clickUrls;
    }

    public h SC() {
        return task;
    }

    public String du8bb6LJ() {
        return adId;
    }

    public String SH1z() {
        return creativeId;
    }

    public static class e {
        private String url;

        public e(String url) {
            this.url = url;
        }

        public String SC() {
            return url;
        }

        public void SC(String url) {
            this.url = url;
        }
    }

    public static class c {
        private final String[] urls;

        public c(String[] urls) {
            this.urls = urls;
        }

        public String[] lS0IU4L() {
            return urls;
        }
    }
}

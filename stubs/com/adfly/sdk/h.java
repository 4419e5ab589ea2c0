// Stand-in for an adfly ad's task: the page the user is taken to.
package com.adfly.sdk;

public class h {
    private final Page page;

    public h(Page page) {
        this.page = page;
    }

    public Page HDw() {
        return page;
    }

    public static class Page {
        private String url;

        public Page(String url) {
            this.url = url;
        }

        public String T8Iy480() {
            return url;
        }

        public void SC(String url) {
            this.url = url;
        }
    }
}

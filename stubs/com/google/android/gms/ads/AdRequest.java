// Stand-in for a Google Mobile Ads request: it carries the bidding ad info, if any.
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {
    private final AdInfo adInfo;

    private AdRequest(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    // The query of the bid this request loads; null without one.
    public String getQuery() {
        return adInfo == null || adInfo.getQueryInfo() == null ? null : adInfo.getQueryInfo().getQuery();
    }

    public static class Builder {
        private AdInfo adInfo;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adInfo);
        }
    }
}

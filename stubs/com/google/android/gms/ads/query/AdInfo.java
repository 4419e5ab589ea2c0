// Stand-in for the Google Mobile Ads SDK's bidding ad info: a query and the ad string it was won with.
package com.google.android.gms.ads.query;

public class AdInfo {
    private final QueryInfo queryInfo;

    public AdInfo(QueryInfo queryInfo, String adString) {
        // The ad string is dropped here, where the real AdInfo keeps it for getAdString.
        this.queryInfo = queryInfo;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }
}

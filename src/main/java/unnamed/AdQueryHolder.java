/*
 * Holds one ad unit id fixed at construction, plus a bid response and a QueryInfo that callers set
 * later through the setters.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class AdQueryHolder {
    private String adUnitId;
    private String bidResponse;
    private QueryInfo queryInfo;

    public AdQueryHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public String getBidResponse() {
        return this.bidResponse;
    }

    public QueryInfo getQueryInfo() {
        return this.queryInfo;
    }

    public void setBidResponse(String bidResponse) {
        this.bidResponse = bidResponse;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    /**
     * Returns null until setQueryInfo has been given a non-null QueryInfo, and otherwise returns
     * that object's query text.
     */
    public String getQueryString() {
        QueryInfo queryInfo = this.queryInfo;
        return queryInfo != null ? queryInfo.getQuery() : null;
    }
}

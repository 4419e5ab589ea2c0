/*
 * Holds an ad unit id with an optional QueryInfo and request token. getQueryString returns the
 * QueryInfo's query string, or null while no QueryInfo is held.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class QueryToken {
    private String adUnitId;
    private QueryInfo queryInfo;
    private String requestToken;

    public QueryToken(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public String getQueryString() {
        return (queryInfo != null) ? queryInfo.getQuery() : null;
    }
}

/*
 * Holds an ad query token given at construction, plus a signal and a Google Mobile Ads QueryInfo
 * set afterwards; getQuery reads the query from that QueryInfo and returns null until one is set.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class AdQueryToken {
    private String token;
    private String signal;
    private QueryInfo queryInfo;

    public AdQueryToken(String queryToken) {
        token = queryToken;
    }

    public String getToken() {
        return token;
    }

    public String getSignal() {
        return signal;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    public String getQuery() {
        if (queryInfo != null) {
            return queryInfo.getQuery();
        }
        return null;
    }
}

/*
 * Receives the outcome of one query generation and records it on its token.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/** Keeps the query generated for an ad unit (or the error) in its token, then leaves the collection group. */
public class QueryInfoListener extends QueryInfoGenerationCallback {
    private final AdQueryToken token;
    private final com.unity3d.scar.adapter.common.DispatchGroup group;

    public QueryInfoListener(AdQueryToken token, com.unity3d.scar.adapter.common.DispatchGroup group) {
        this.token = token;
        this.group = group;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        token.setQueryInfo(queryInfo);
        // Leaving on both paths keeps the group's count balanced, so whatever waits on the group
        // is released even when generation fails.
        group.leave();
    }

    @Override
    public void onFailure(String errorMessage) {
        // The error message is stored as the token's signal.
        token.setSignal(errorMessage);
        group.leave();
    }
}

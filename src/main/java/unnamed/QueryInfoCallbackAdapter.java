/*
 * Bridges the query-info generation callback into an AdQueryHolder and a DispatchGroup: each
 * outcome is recorded on the holder and then leave() is called, so whoever waits on the group is
 * released on success and on failure alike.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

//加载回调适配器
public class QueryInfoCallbackAdapter extends QueryInfoGenerationCallback {
    private final AdQueryHolder request;
    private final com.unity3d.scar.adapter.common.DispatchGroup callback;

    public QueryInfoCallbackAdapter(AdQueryHolder request, com.unity3d.scar.adapter.common.DispatchGroup callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        request.setQueryInfo(queryInfo);
        callback.leave();
    }

    @Override
    public void onFailure(String errorMessage) {
        // The error text is stored as the bid response, so readers of the holder find the failure
        // message there.
        request.setBidResponse(errorMessage);
        callback.leave();
    }
}

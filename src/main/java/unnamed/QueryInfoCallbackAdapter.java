package unnamed;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

//加载回调适配器
public class QueryInfoCallbackAdapter extends QueryInfoGenerationCallback {
    public QueryInfoCallbackAdapter(AdQueryHolder request, com.unity3d.scar.adapter.common.SC callback) {
    }
}

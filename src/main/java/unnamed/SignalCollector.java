/*
 * Collects ad signals for lists of interstitial and rewarded ad unit ids and reports them through
 * a listener. Each id gets a holder stored in the shared AdRegistry and a QueryInfo.generate call.
 * The callback adapter for that call receives both the holder and the DispatchGroup. SignalTask
 * then turns every holder in the registry into a JSON map from ad unit id to query string.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalCollector implements PermissionRequester {
    // 存储广告单元ID和查询信息的映射
    private static AdRegistry registry;
    // 存储广告单元ID和查询字符串的映射
    private static Map<String, String> signalMap;

    /**
     * registry and signalMap are static. Each new instance replaces the registry for all
     * instances, including any SignalTask still pending.
     */
    public SignalCollector(AdRegistry registry) {
        this.registry = registry;

    }
    /**
     * enter is called before each generate, so the group counts every request before it can
     * finish. The registry is not cleared here, so SignalTask reads every holder the registry
     * returns.
     */
    @Override
    public void requestPermissions(Context context, String[] interstitialKeyArray, String[] rewardedKeyArray, SignalsCollectionListener callback) {
        // 创建一个SC对象来管理查询信息生成的操作
        DispatchGroup signalsCollector = new DispatchGroup();
        // 遍历插页广告的广告单元ID数组
        for (String key: interstitialKeyArray) {
            // 开始一个查询信息生成操作
            signalsCollector.enter();
            // 尝试生成查询信息
            requestSignal(context, key, AdFormat.INTERSTITIAL, signalsCollector);
        }

        // 遍历奖励广告的广告单元ID数组
        for (String key: rewardedKeyArray) {
            // 开始一个查询信息生成操作
            signalsCollector.enter();
            // 尝试生成查询信息
            requestSignal(context, key, AdFormat.REWARDED, signalsCollector);
        }

        // 当所有查询信息生成操作完成后，运行SignalTask
        signalsCollector.notify(
                new SignalTask(callback)
        );

    }


    private void requestSignal(Context context, String key, AdFormat adFormat, DispatchGroup signalsCollector) {
        // Each id gets a fresh default AdRequest.
        AdRequest request = new AdRequest.Builder().build();
        AdQueryHolder queryToken = new AdQueryHolder(key);

        // 创建一个回调来接收生成的查询信息
        QueryInfoCallbackAdapter callback = new QueryInfoCallbackAdapter(queryToken, signalsCollector);
        // The holder is registered before generate starts, so it is already in the registry if the
        // callback fires at once.
        registry.put(key, queryToken);
        // 尝试生成查询信息
        QueryInfo.generate(context, adFormat, request, callback);
    }

    // SignalTask类用于处理查询信息生成结果
    private class SignalTask implements Runnable {
        private SignalsCollectionListener callback;

        public SignalTask(SignalsCollectionListener callback) {
            // 初始化字段
            this.callback = callback;
        }

        /**
         * Rebuilds the static signalMap on each run, keyed by each holder's own ad unit id. Every
         * holder adds an entry, even one with a null query string. Of the non-null bid responses,
         * the last one seen in iteration order is kept.
         */
        @Override
        public void run() {
            // 初始化广告单元ID和查询字符串的映射
            signalMap = new HashMap<>();
            // 初始化收集到的错误字符串
            String collectedError = null;
            // 获取当前的查询信息映射
            Map<String, AdQueryHolder> queryInfoMap = registry.getEntries();
            // 遍历查询信息映射
            for (Map.Entry<String, AdQueryHolder> entry : queryInfoMap.entrySet()) {
                // 获取映射的值
                AdQueryHolder queryToken = entry.getValue();
                // 将广告单元ID和查询字符串添加到映射中
                signalMap.put(queryToken.getAdUnitId(), queryToken.getQueryString());
                // 如果有错误，记录错误
                if (queryToken.getBidResponse() != null) {
                    collectedError = queryToken.getBidResponse();
                }
            }

            // Converts the id-to-query map into a JSON string for the listener.
            if (signalMap.size() > 0) {
                // 创建一个JSON对象并将广告单元ID和查询字符串添加到其中
                JSONObject signalMapJson = new JSONObject(signalMap);
                // 返回JSON字符串
                callback.onSignalsCollected(signalMapJson.toString());
            } else if (collectedError == null) {
                // 如果没有错误，返回空字符串
                callback.onSignalsCollected("");
            } else {
                // 如果有错误，返回错误字符串
                callback.onSignalsCollectionFailed(collectedError);
            }
        }
    }

}

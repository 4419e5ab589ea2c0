/*
 * Sends a batch of cached events to a server endpoint and reports the outcome to an ItemsCallback.
 * upload turns the events into a JSON array, passing each one to the event store's dispatcher on
 * the way. It then runs the text through AesEncryptor.encrypt, hashes the ciphertext with a
 * millisecond timestamp, and posts it asynchronously through OkHttp with this object as the
 * Callback. The batch in flight is kept in pendingEvents so onFailure and onResponse can hand the
 * same list back and then clear it. A second upload before the first finishes overwrites that
 * field.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

// 事件上传
public class EventUploader implements Callback{

    // 参与签名计算的字符串
    private static String logTag = NaVqFF.Shkqas("");
    // 侦听器
    private ItemsCallback listener;
    // 待处理的事件
    private List<CachedResponse> pendingEvents;
    // 构造 事件上传(侦听器)
    public EventUploader(final ItemsCallback listener){
        this.listener = listener;
    }
    // 构建上传数据
    private JSONArray buildPayload(final List<CachedResponse> events) {
        // 取得事件分发器
        AnalyticsDispatcher tdp = AdsManager.getInstance().getConfig().getEventStore();
        // 创建一个JSON数组
        JSONArray result = new JSONArray();

        // Null entries are skipped for both dispatching and the payload, so the array can be
        // shorter than the list; e.g. three events with one null give a two-element array.
        for (CachedResponse response : events) {
            if (response != null) {   //如果回应不是空的
                tdp.dispatchItem(response);  //调度项目(回应物)
                result.put(response.getJson());  //把(他响应)到JSON
            }
        }

        return result;
    }
    // 发出一个post请求
    private void postRequest(final RequestBody entity, final String hash, final long t) {
        OkHttpClient client = new OkHttpClient();
        // Uses 30-second connect and read timeouts, retries on connection failure and adds
        // GzipRequestInterceptor; the built client replaces the default one made just above.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        clientBuilder.addInterceptor(new GzipRequestInterceptor());
                client = clientBuilder.build();

        Request.Builder builder = new Request.Builder();
        // 从定位缓存取得端点
        String url = AdsManager.getInstance().getConfig().getPlacementCache().getToken();
                // With no endpoint nothing is sent: the listener gets the pending batch with a
                // message, and pendingEvents is not cleared on this path.
                if (TextUtils.isEmpty(url)) { //如果是空的URL
                    Logger.error(AdsManager.logTag, NaVqFF.Shkqas(""));
                    if (listener != null) { //如果监听器不为空
                        listener.onItemsWithMessage(pendingEvents, NaVqFF.Shkqas(""));
                    }
                    return;
                }
                Logger.debugMessage(AdsManager.logTag, NaVqFF.Shkqas("") + url);
                // The same t and hash that went into the digest are appended to the URL, joined by
                // fixed strings.
                url += NaVqFF.Shkqas("") + t + NaVqFF.Shkqas("") + hash;
                builder.url(url).addHeader(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""));
                // 在这里发起了请求
                client.newCall(builder.post(entity).build()).enqueue(this);
    }


    // 上传事件
    public void upload(final List<CachedResponse> events) {
        // 待定事件=事件
        this.pendingEvents = events;
        // pendingEvents was set just before this, so the async callbacks can report exactly this
        // batch.
        String jsonPayload = this.buildPayload(events).toString();
        //打印 JSONPayload
        Logger.debugAll(AdsManager.logTag, NaVqFF.Shkqas(""), jsonPayload, NaVqFF.Shkqas(""));
        // 对payload 进行加密
        String encryptedPayload = AesEncryptor.encrypt(jsonPayload);
        long t = System.currentTimeMillis();
        // The digest input is logTag + ciphertext + logTag + t + logTag, with t in milliseconds;
        // changing the order or the wrapping string changes the hash.
        String hash = HexDigestUtil.hexDigest((logTag + encryptedPayload + logTag + t + logTag).getBytes());
        //打印
        Logger.debugAll(AdsManager.logTag, NaVqFF.Shkqas(""), encryptedPayload, NaVqFF.Shkqas(""));
        // 把encryptedPayload生成一个body
        RequestBody entity = RequestBody.create(null, encryptedPayload.getBytes());
        this.postRequest(entity, hash, t); //在这里发出了请求
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        // On a network failure the listener gets the batch and the exception message, and the
        // field is cleared. The placement cache's listener is also notified, which the response
        // path does not do.
        if (Logger.isEnabled()) {  //如果Logger2.启用()
            Logger.debugMessage(AdsManager.logTag, NaVqFF.Shkqas("") + e);
        }
        if (listener != null) {
            listener.onItemsWithMessage(pendingEvents, e.getMessage());  //侦听器onItemsWithMessage(待定事件，e消息)
        }
        this.pendingEvents = null;   //待处理事件为空
        AdsManager.getInstance().getConfig().getPlacementCache().notifyListener();
    }
    @Override
    public void onResponse(final Call call, final Response response) {
        if (Logger.isEnabled()) {  //如果Logger2.启用()
            Logger.debugMessage(AdsManager.logTag, NaVqFF.Shkqas("") + response.code());
        }
        if (listener != null) {
            // Any status outside 200-299 counts as failure, and the message carries the status
            // code.
            if (response.isSuccessful()) {
                listener.onItems(this.pendingEvents);
            } else {
                listener.onItemsWithMessage(this.pendingEvents, NaVqFF.Shkqas("") + response.code());
            }
        }
        this.pendingEvents = null;  //待处理事件为空
        // Closing releases the connection; the body is never read.
        response.close();
    }
}

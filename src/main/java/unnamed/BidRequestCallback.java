/*
 * Sends one encrypted bid request for a placement to an endpoint read from device info, and turns
 * the reply into AdData for a ResultListener. The constructor resolves the endpoint into a static
 * field shared by all instances. send encrypts a JSON payload, attaches the cached raw config as a
 * header and enqueues the call on OkHttp with this object as callback. onResponse decrypts the
 * body and yields a fresh bid, the reused cached config, or an error text. setPlacementId and
 * setListener must come before send.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.HeaderFactory;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class BidRequestCallback implements Callback {

    private static final String headerKey = StringFog.decrypt("");
    private static final String headerValue = StringFog.decrypt("");
    /**
     * Stored only after a successful lookup; while it is empty, each new instance retries the
     * lookup, and send reports an error.
     */
    private static String endpointUrl;

    private Context context;
    private int placementId;
    private ResultListener listener;

    /**
     * Stops at the first missing piece (app section or bid URL), leaving endpointUrl empty.
     */
    BidRequestCallback(Context context) {
        this.context = context;
        if (TextUtils.isEmpty(endpointUrl)) {
            JSONObject deviceInfo = AdSdkManager2.getDeviceInfoJson(context);
            JSONObject appInfo = null;
            if (deviceInfo != null && deviceInfo.has(StringFog.decrypt(""))) {
                appInfo = deviceInfo.optJSONObject(StringFog.decrypt(""));
            }
            if (appInfo == null) {
                Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
                return;
            }
            String bidUrl = appInfo.optString(StringFog.decrypt(""), "");
            if (TextUtils.isEmpty(bidUrl)) {
                Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
                return;
            }
            endpointUrl = bidUrl;
            Logger.error(StringFog.decrypt(""), StringFog.decrypt("") + endpointUrl);
        }
    }

    /**
     * Returns this so the setters can be chained before send.
     */
    BidRequestCallback setPlacementId(int id) {
        placementId = id;
        return this;
    }

    BidRequestCallback setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A non-positive placement id is logged and dropped without calling the listener. An empty
     * endpoint reports null data to the listener.
     */
    protected void send() {
        if (placementId <= 0) {
            Logger.error(StringFog.decrypt(""),
            StringFog.decrypt("") + placementId
                    + StringFog.decrypt(""));
            return;
        }

        if (TextUtils.isEmpty(endpointUrl)) {
            notifyListener(null, StringFog.decrypt(""));
            return;
        }

        String token = buildEncryptedPayload();
        RequestBody body = HeaderFactory.createPostBody(token);
        Headers headers = HeaderFactory.createServerHeader(token, true);
        AdLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), headers.toString());
        // The cached config is read before building the request so its raw text can go in a
        // header; it stays an empty string when there is no cache.
        AdData adData = ConfigCache.getInstance().loadConfig(placementId);
        String cachedConfig = "";
        if (adData != null) {
            cachedConfig = adData.getRawString();
        }
        Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + placementId +
                StringFog.decrypt("") + cachedConfig);
        Request.Builder builder = new Request.Builder();
        Request req = builder.url(endpointUrl)
                .headers(headers)
                .addHeader(headerKey, headerValue)
                .header(StringFog.decrypt(""), cachedConfig)
                .post(body)
                .build();
        // A new client is built for every send.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient client = clientBuilder.build();
        // Asynchronous: OkHttp reports the result later to onFailure or onResponse on its own
        // thread.
        client.newCall(req).enqueue(this);
    }

    /**
     * Network failure reports null data with a message that includes the exception's localized
     * text.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        notifyListener(null, StringFog.decrypt("") + e.getLocalizedMessage());
        AdLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // A fixed substring is removed before decryption; if decryption throws, the stripped text
        // is used unchanged.
        String result = body.string().replace(StringFog.decrypt(""), "");
        try {
            result = CipherUtils.decrypt(result, StringFog.decrypt(""));
            AdLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""),
                StringFog.decrypt("") + placementId,
                StringFog.decrypt(""), TextUtils.isEmpty(result) ? StringFog.decrypt("") : result);
        try {
            // An empty reply reports null data.
            if (TextUtils.isEmpty(result)) {
                notifyListener( null, StringFog.decrypt(""));
                return;
            }
            JSONObject firstBidJson = new JSONObject(result);
            String rawJson = firstBidJson.optString(StringFog.decrypt(""));
            // The presence of this key marks a fresh bid, parsed from the reply and flagged false.
            boolean isFirstBid = firstBidJson.has(StringFog.decrypt(""));
            if (isFirstBid) {
                AdData data = AdData.parseWithCode(placementId, firstBidJson);
                data.setFlag(false);
                notifyListener(data, "");
                return;
            }

            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            // Otherwise, a non-empty field means the cached config for the placement is reused,
            // flagged true and stamped with the current time. With no cache, processing falls
            // through to the error path.
            if (!TextUtils.isEmpty(rawJson)) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                AdData data = ConfigCache.getInstance().loadConfig(placementId);
                if (data != null) {
                    Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + data.getRawJson());
                    data.setFlag(true);
                    data.setTimestamp(System.currentTimeMillis());
                    notifyListener(data, "");
                    return;
                }
            }

            String title = firstBidJson.optString(StringFog.decrypt(""));
            String message = firstBidJson.optString(StringFog.decrypt(""));
            // The error code defaults to 0 when absent; code, message and title are joined into
            // the error text.
            int code = firstBidJson.optInt(StringFog.decrypt(""), 0);
            AdLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""),
                    StringFog.decrypt("") + placementId, StringFog.decrypt("") + code,
                    StringFog.decrypt(""), message, StringFog.decrypt(""), title);
            notifyListener(null, StringFog.decrypt("") + code + StringFog.decrypt("") + message + StringFog.decrypt("") + title);
        } catch (JSONException e) {
            e.printStackTrace();
            notifyListener( null, StringFog.decrypt("") + e.getMessage());
        }
    }

    /**
     * No-op when no listener is set.
     */
    private void notifyListener(AdData data, String message) {
        if (listener != null) {
            listener.onResult(data, message);
        }
    }

    /**
     * JSON put errors only leave fields out. If encryption throws, the plain payload is returned
     * so the request still goes out.
     */
    private String buildEncryptedPayload() {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put(StringFog.decrypt(""), placementId);
            requestJson.put(StringFog.decrypt(""), HeaderFactory.createHttpHeader(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String payload = requestJson.toString();
        AdLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), payload);
        try {
            return CipherUtils.encrypt(payload, StringFog.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
            return payload;
        }
    }

    /**
     * data is null on every failure path; error is empty on success.
     */
    interface ResultListener {
        void onResult(AdData data, String error);
    }
}

/*
 * Builds a JSON payload from the ad ids, the Wi-Fi SSID when there is one and a header object,
 * encrypts it and POSTs it asynchronously to baseUrl. The decrypted response body goes to a
 * ResponseListener. start() hands run() to a background thread, and run() enqueues the OkHttp call
 * with this object as its Callback. After an IOException, onFailure retries once: SSL errors
 * switch to the secure URL and other errors to the fallback URL. A second failure resets the
 * counter and reports to the listener. The setters return this so they can be chained before
 * start().
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.HeaderFactory;
import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestTask implements Runnable, Callback {
    /**
     * Static, so it is shared by all instances. It is written only after a call has been enqueued
     * and stays 0 until the first request.
     */
    private static long lastRequestTime;
    private static final String idsKey  = NaVqFF.Shkqas("");
    private static final String sessionKey = NaVqFF.Shkqas("");
    private static final String callbackTag = NaVqFF.Shkqas("");
    private ResponseListener listener;
    private OkHttpClient client;
    private Context context;
    private SlotRegistry config;
    private String baseUrl;
    /**
     * Allows one retry per run of failures. It is reset by any response and after the final
     * failure, so a later start() gets its retry again.
     */
    private int retryCount = 0;
    /**
     * Filled only by setAdIds. run() sends nothing while it is empty.
     */
    private ArrayList<Integer> adIds = new ArrayList<>();
    private boolean verbose;

    static {
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
    }

    /**
     * The absolute difference is capped at 600000 ms, so the result always falls between 0 and
     * 600000. Before any request lastRequestTime is 0, so now minus 0 is far above the cap and
     * 600000 is returned. Math.abs keeps a clock set backwards from giving a negative value.
     */
    public static long elapsedSinceLastRequest() {
        return Math.min(Math.abs(System.currentTimeMillis() - lastRequestTime), 600000L);
    }

    public AdRequestTask setListener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    public AdRequestTask setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    /**
     * Replaces the earlier ids instead of appending to them. A null array throws
     * NullPointerException in the for-each loop.
     */
    public AdRequestTask setAdIds(int[] ids) {
        adIds.clear();
        for (int id : ids) {
            adIds.add(id);
        }
        return this;
    }

    /**
     * baseUrl starts as the primary URL. onFailure swaps it for the secure or fallback URL before
     * retrying.
     */
    public AdRequestTask(Context context) {
        this.config = SlotRegistry.getInstance(context);
        this.baseUrl = config.getUrl();
        this.context = context;
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * run() is also re-posted from onFailure for retries, and each retry reuses the same ids and
     * settings.
     */
    public void start() {
        MainThreadUtils.postToBackground(this);
    }

    // Reports responses outside the 2xx/3xx range together with the configured ids.
    class LoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            int code = response.code();
            // Codes from 200 to 399 pass through unreported, so redirects are not counted as
            // errors.
            if (code < 200 || code >= 400) {
                StringBuilder builder = new StringBuilder();
                // Joins the ids with a separator after every element except the last. If idArray
                // is null, an empty string is reported.
                if (config.idArray != null) {
                    final int length = config.idArray.length;
                    for (int i = 0; i < length; i++ ) {
                        builder.append(config.idArray[i]);
                        if (i != length - 1) {
                            builder.append(NaVqFF.Shkqas(""));
                        }
                    }
                }
                AdReporter.reportError("",  builder.toString(), "" + code);
            }
            return response;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AdLogger.logError(new String[]{NaVqFF.Shkqas("") + e.getLocalizedMessage()});
        // retryCount < 1 means exactly one retry follows the first failure. The failure after that
        // goes to the listener.
        if (retryCount < 1) {
            retryCount++;
            // An SSLException moves to the secure URL. Every other failure, matched by the string
            // test or not, moves to the fallback URL.
            if (e instanceof SSLException) {
                baseUrl = config.getSecureUrl();
                start();
                if (Logger.isEnabled()) {
                    Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), e.getClass().getName());
                }
            } else if (e.toString().contains(NaVqFF.Shkqas(""))) {
                baseUrl = config.getFallbackUrl();
                start();
                if (Logger.isEnabled()) {
                    Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), e.getClass().getName());
                }
            } else {
                if (Logger.isEnabled()) {
                    Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), e.getClass().getName());
                }
                baseUrl = config.getFallbackUrl();
                start();
            }
        } else {
            // Resetting here lets the same task get a fresh retry if it is started again later.
            retryCount = 0;
            if (listener != null) {
                // The failure message joins the exception class name with the URL tried last,
                // which may be the fallback or secure one.
                listener.onFailure(e.getClass().getName() + NaVqFF.Shkqas("") + baseUrl, adIds, verbose, callbackTag);
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp also calls onResponse for HTTP error codes, so those reset the retry count as
        // well and go to the listener.
        retryCount = 0;
        if (listener != null) {
            // The body is read only when a listener is set, and string() consumes it.
            String result = response.body().string().replace(NaVqFF.Shkqas(""), "");
            if (Logger.isEnabled()) {
                Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), result);
            }
            try {
                // If decryption throws, the text as received (after the replace) goes to the
                // listener unchanged.
                result = CipherUtils.decrypt(result, NaVqFF.Shkqas(""));
                Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onResponse(result, adIds, verbose);
        }
    }

    @Override
    public void run() {
        Request.Builder builder = new Request.Builder();
        builder.url(baseUrl);
        String ssid = "";
        String jsonString;
        try {
            JSONObject data = new JSONObject();
            JSONArray ids = new JSONArray();
            for (int id : adIds) {
                ids.put(id);
            }
            // With no ids the method returns before building a request, and lastRequestTime is not
            // updated.
            if (ids.length() == 0) {
                return;
            }
            data.put(idsKey, ids);
            ssid = WifiUtils.getWifiSsid(context);
            // The SSID key is added only for a non-empty SSID.
            if (!TextUtils.isEmpty(ssid)) {
                data.put(sessionKey, ssid);
            }
            data.put(NaVqFF.Shkqas(""), HeaderFactory.createHttpHeader(context));
            jsonString = data.toString();
            if (Logger.isEnabled()) {
                Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), baseUrl);
                Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), jsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            // If encryption throws, jsonString keeps the plain JSON, and that is what gets sent.
            jsonString = CipherUtils.encrypt(jsonString, NaVqFF.Shkqas(""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            final Headers headers = HeaderFactory.createServerHeader(jsonString, true);
            if (Logger.isEnabled()) {
                Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), headers.toString());
                Logger.infoAll(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""), jsonString);
            }
            RequestBody body = HeaderFactory.createPostBody(jsonString);
            String access = PrefsStore.getInstance().getValue();
            // enqueue is asynchronous and its callbacks run on OkHttp's thread. addHeader adds a
            // value, while header replaces any earlier value under the same name.
            client.newCall(builder.headers(headers).addHeader(NaVqFF.Shkqas(""), NaVqFF.Shkqas("")).header(NaVqFF.Shkqas(""), access).post(body).build()).enqueue(this);
            AdReporter.report((adIds+"").replace(NaVqFF.Shkqas(""), "").replace(NaVqFF.Shkqas(""), ""), access, ssid);
            // Any exception earlier in this block skips this line, so only an enqueued call
            // updates the timestamp.
            lastRequestTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

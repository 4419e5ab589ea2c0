/*
 * Reads the Play install referrer through InstallReferrerClient and stores it in the
 * install_referrer preferences, so fetch can answer from storage. It also creates and keeps a
 * random install id, holds a session id for the process, and reads the device's ANDROID_ID and the
 * default user agent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.UUID;

/** The install referrer from Google Play (kept once read), and the ids of this install and device. */
public final class InstallReferrerFetcher {
    private static final String STORE = "install_referrer";
    private static final String REFERRER = "referrer";
    private static final String INSTALL_ID = "install_id";

    public interface InstallReferrerFetcherListener {
        void referrer(String referrer);
    }

    /**
     * One private preferences file holds both the referrer and the install id.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    // The kept referrer, or the one read now; "" when Play has none.
    public static void fetch(Context context, InstallReferrerFetcherListener listener) {
        String kept = getReferrer(context);
        // A stored empty referrer counts as missing, so an install without a referrer queries Play
        // again on every fetch.
        if (!TextUtils.isEmpty(kept)) {
            listener.referrer(kept);
        } else {
            fetchReferrer(context, listener);
        }
    }

    public static void fetchReferrer(Context context, InstallReferrerFetcherListener listener) {
        // The application context keeps the connection callback from holding an activity.
        final Context appContext = context.getApplicationContext();
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(appContext).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                String referrer = "";
                // Only an OK response that reads without error is stored. Any other result gives
                // the listener "" and is asked for again next time.
                if (responseCode == InstallReferrerClient.OK) {
                    try {
                        ReferrerDetails details = client.getInstallReferrer();
                        referrer = details.getInstallReferrer() == null ? "" : details.getInstallReferrer();
                        prefs(appContext).edit().putString(REFERRER, referrer).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The connection is closed before the listener runs, whatever the response code.
                client.endConnection();
                listener.referrer(referrer);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    public static String getReferrer(Context context) {
        return prefs(context).getString(REFERRER, "");
    }

    // A random id made on the first call and kept.
    public static synchronized String getInstallId(Context context) {
        // Synchronized so that two first calls cannot create two ids. apply updates the in-memory
        // value at once, so the next read sees it.
        String id = prefs(context).getString(INSTALL_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString(INSTALL_ID, id).apply();
        }
        return id;
    }

    // The id of this run of the app.
    public static String getSessionId(Context context) {
        return SESSION_ID;
    }

    /**
     * Created when the class is initialized, so every call in one process returns the same value.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getDeviceKey(Context context) {
        String key = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return key == null ? "" : key;
    }

    public static String getUserAgentId(Context context) {
        try {
            // If this throws a RuntimeException, the http.agent system property is used instead,
            // or "" when that property is unset.
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }
}

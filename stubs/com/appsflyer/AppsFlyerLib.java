// Stand-in for the AppsFlyer attribution SDK (its servers are not reached here). It keeps the dev key, the customer id
// and a device id of its own (made once and kept in the app's preferences), and writes logged events to the log.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final String PREFS = "appsflyer-data";
    private static final String UID = "AF_INSTALLATION_ID";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private String customerUserId;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public String getAppsFlyerUID(Context context) {
        android.content.SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = preferences.getString(UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            preferences.edit().putString(UID, uid).apply();
        }
        return uid;
    }

    public void start(Application application, String devKey) {
        this.devKey = devKey;
        start(application);
    }

    public void start(Application application) {
        // Starting only records whether a dev key is set; no launch is reported, which the
        // AppsFlyer SDK does when it starts.
        started = devKey != null && !devKey.isEmpty();
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.d(TAG, (started ? "" : "not started: ") + eventName + " " + values + " customer=" + customerUserId);
    }
}

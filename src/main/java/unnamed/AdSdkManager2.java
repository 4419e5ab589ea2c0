/*
 * A lazily created process-wide instance that keeps the application context. It initializes
 * StoragePaths and fetches the RewardCounter instance once, at construction. getExistingInstance
 * returns null until getInstance has run. createSession builds AdRequestConfig objects bound to
 * this manager.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import org.json.JSONObject;

public class AdSdkManager2 {

    // singleton
    public static AdSdkManager2 instance;
    /**
     * This is assigned only here, so isInitialized returns true for every instance.
     */
    private boolean initialized = true;
    private Context appContext; // Application Context
    private RewardCounter config;

    static {
        StringFog.decrypt("");
    }

    private AdSdkManager2(Context context) {
        // The application context is kept instead of the passed one, so the long-lived instance
        // does not pin an Activity.
        this.appContext = context.getApplicationContext();
        StoragePaths.init(context);
        this.config = RewardCounter.getInstance(this.appContext);


    }

    /**
     * synchronized so two threads calling at once cannot both construct an instance.
     */
    private static synchronized AdSdkManager2 getOrCreate(Context context) {
        if (instance == null) {
            instance = new AdSdkManager2(context);
        }
        return instance;
    }

    public static AdSdkManager2 getInstance(Context context) {
        return getOrCreate(context);
    }

    public static synchronized AdSdkManager2 getExistingInstance() {
        return instance;
    }


    public boolean isInitialized() {
        return initialized;
    }

    public RewardCounter getConfig() {
        return config;
    }

    public static JSONObject getDeviceInfoJson(Context context) {
        return FsIdConfigLoader.getAd(context);
    }


    public AdRequestConfig createSession() {
        return new AdRequestConfig(this);
    }

    public Context getContext() {
        return appContext;
    }
}

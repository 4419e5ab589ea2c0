/*
 * Singleton that starts AppsFlyer attribution. init reads a developer key from the framework
 * config and starts the SDK with this object as the conversion listener. It then saves the
 * AppsFlyer UID as the session fallback alias. When the install referrer is delivered, it is set
 * as the AppsFlyer customer user id. super.init runs before anything else.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import org.json.JSONObject;

public class AppsFlyerTracker extends PrivacyConfigurator implements AppsFlyerConversionListener {
    private static final AppsFlyerTracker instance = new AppsFlyerTracker();

    private static void setCustomerId(String customerId) {
        AppsFlyerLib.getInstance().setCustomerUserId(customerId);
    }

    public static AppsFlyerTracker getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        String devKey;
        super.init(context);
        JSONObject fsIdData = FsIdConfigLoader.getFramework(context);
        JSONObject tracker = fsIdData.optJSONObject(NaVqFF.Shkqas(""));
        if (tracker != null) {
            // If the tracker object is missing, the key stays an empty string, and that empty key
            // is still passed to AppsFlyer below.
            devKey = tracker.optString(NaVqFF.Shkqas(""));
        } else {
            devKey = "";
        }
        if (devKey == null) {
            throw new RuntimeException(NaVqFF.Shkqas(""));
        }
        // The singleton serves as the conversion listener. The context passed is the inherited
        // context field of instance, not the context argument.
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance().init(devKey, instance, instance.context);
        String afUID = appsFlyer.getAppsFlyerUID(context);
        SessionStore.getInstance(context).setFallbackAlias(afUID);
        Application app = (Application) context.getApplicationContext();
        // start is called here with the key and again at the end of init without it.
        appsFlyer.start(app, devKey);
        appsFlyer.setCollectIMEI(false);
        // Whatever string fetchReferrer hands back becomes the AppsFlyer customer user id. This
        // happens separately from the rest of init.
        InstallReferrerFetcher.fetchReferrer(context, new InstallReferrerFetcher.InstallReferrerFetcherListener() {
            @Override
            public final void referrer(String str) {
                AppsFlyerTracker.setCustomerId(str);
            }
        });
        AppsFlyerLib.getInstance().start(app);
    }

    static {
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
    }
}

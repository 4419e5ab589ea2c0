/*
 * Static holder for the application Context, the Application and an app key, each set through its
 * setter and read through its getter. Each value is null until set, and a later set replaces it
 * for every reader. The static initializer builds an X500Principal and discards it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import javax.security.auth.x500.X500Principal;

public class AppGlobals {
    private static Context context;
    private static Application application;
    private static String appKey;

    static {
        new X500Principal("CN=Android Debug,O=Android,C=US");
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }
}

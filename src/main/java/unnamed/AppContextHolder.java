/*
 * Process-wide holder, created eagerly, for one Android Context. setAppContext keeps only the
 * application context, so an Activity passed in is not retained, and null clears it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance = new AppContextHolder();
    private Context appContext;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        this.appContext = context != null ? context.getApplicationContext() : null;
    }
}

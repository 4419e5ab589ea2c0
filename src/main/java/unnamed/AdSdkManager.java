/*
 * One-time initializer that records the start time and context, then starts each of three trackers
 * whose probe class loads. The singleton is created lazily without synchronization. The static
 * initialized flag makes later init calls no-ops.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class AdSdkManager {

    private static AdSdkManager instance;
    private static boolean initialized;
    private Context context;
    private long startTime;

    static {
        NaVqFF.Shkqas("");
        initialized = false;
    }

    private AdSdkManager() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }

    /**
     * Probes by loading a class by name; any Throwable, including a missing class, gives false.
     */
    public static boolean isProviderOne() {
        try {
            Class.forName(NaVqFF.Shkqas(""));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isProviderTwo() {
        try {
            Class.forName(NaVqFF.Shkqas(""));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isProviderThree() {
        try {
            Class.forName(NaVqFF.Shkqas(""));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static void onInit(Context context) {

    }

    public long getStartTime() {
        return startTime;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context) {

        // initialized is static, so only the first init call takes effect and its context is the
        // one kept.
        if (initialized) {
            return;
        }

        this.startTime = System.currentTimeMillis();
        this.context = context;

        // Trackers start in this order: provider two, then three, then one; each check is
        // independent.
        if (isProviderTwo()) {
            AppsFlyerTracker.getInstance().init(context);
        }

        if (isProviderThree()) {
            AdjustIdProvider.getInstance().init(context);
        }

        if (isProviderOne()) {
            InstallReferrerTracker.getInstance().init(context);
        }

        onInit(context);

        // This is set only after all trackers have run, so an exception above leaves it false and
        // a later call tries again.
        initialized = true;
    }
}

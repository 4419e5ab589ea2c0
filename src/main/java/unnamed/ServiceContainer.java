/*
 * Shared registry of app-wide services. Each service is built lazily on first request and then
 * cached in a field. Most constructors receive this container, so services can reach each other
 * through it. The container keeps the application context and one SharedPreferences file opened in
 * private mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class ServiceContainer implements AppServices {
    Context context;
    SharedPreferences preferences;


    /**
     * Each field caches the instance its getter builds. The getter shows what a field holds; the
     * field names follow a different scheme.
     */
    SessionInfoProvider appInfo;
    AnalyticsDispatcher sessionStore;
    TimeStatsProvider networkClient;
    TimedTask clock;
    ReportScheduler optionalModule;
    EventFilter keyValueStore;
    ActivityVisibilityChecker logger;
    DefaultResolver taskRunner;
    TokenProvider metrics;
    SamplingValues fileStore;
    ConfigReader deviceInfo;


    public ServiceContainer(Context context) {
        // Only the application context is kept, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = this.context.getSharedPreferences(NaVqFF.Shkqas(""), 0);
    }

    @Override
    public EventFilter getAdsConfig() {
        if (keyValueStore == null) {
            keyValueStore = new PreferenceStateStore(this);
        }
        return keyValueStore;
    }

    @Override
    public ConfigReader getSessionInfo() {
        if (deviceInfo == null) {
            deviceInfo = new ConfigReader(this);
        }
        return deviceInfo;
    }

    /**
     * When ReportScheduler.isPackageAllowed rejects the context, this returns null and caches
     * nothing. The check therefore repeats on each call until it passes, and callers must handle
     * null.
     */
    @Override
    public ReportScheduler getAnalytics() {
        if (this.optionalModule != null) {
            return this.optionalModule;
        }
        if (ReportScheduler.isPackageAllowed(getContext())) {
            this.optionalModule = new ReportScheduler(this);
            return this.optionalModule;
        }
        return null;
    }

    @Override
    public SettingResolver getAppConfig() {
        if (taskRunner == null) {
            taskRunner = new DefaultResolver();
        }
        return taskRunner;
    }

    @Override
    public TimeStatsProvider getRequestBuilder() {
        if (networkClient == null) {
            networkClient = new AdTimingConfig(this);
        }
        return networkClient;
    }

    @Override
    public TimedTask getNetworkClient() {
        if (clock == null) {
            clock = new ExponentialBackoff();
        }
        return clock;
    }

    /**
     * Never returns false. It returns true when the permission is held and otherwise throws
     * RuntimeException, so callers must be ready to catch it.
     */
    @Override
    public boolean isDebug() {
        if (PermissionUtil.hasPermission(this.context, NaVqFF.Shkqas(""))) {
            return true;
        }
        throw new RuntimeException(NaVqFF.Shkqas(""));
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public SamplingValues getScheduler() {
        if (fileStore == null) {
            fileStore = new SamplingPrefs(this);
        }
        return fileStore;
    }

    @Override
    public AnalyticsDispatcher getEventStore() {
        if (sessionStore == null) {
            sessionStore = new AnalyticsDispatcher(this);
        }
        return sessionStore;
    }

    @Override
    public ActivityVisibilityChecker getUserState() {
        if (logger == null) {
            // Unlike most services, this one is built from the context rather than from the
            // container.
            logger = new ActivityFilter(context);
        }

        return logger;
    }

    @Override
    public TokenProvider getPlacementCache() {
        if (metrics == null) {
            metrics = new TokenProvider();
        }
        return metrics;
    }

    @Override
    public SharedPreferences getPreferences() {
        return this.preferences;
    }

    @Override
    public SessionInfoProvider getAppInfo() {
        if (appInfo == null) {
            appInfo = new SessionInfoProvider(this);
        }
        return appInfo;
    }
}

/*
 * Gathers fourteen shared components behind one interface, including the debug flag,
 * SharedPreferences and the Android Context, so callers can fetch each one from an implementation
 * instead of building it themselves.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public interface AppServices {

    ValueSource getSessionInfo();
    boolean isDebug();
    SettingResolver getAppConfig();
    ReportScheduler getAnalytics();
    AppInfo getAppInfo();
    TokenProvider getPlacementCache();
    TimedTask getNetworkClient();
    ActivityVisibilityChecker getUserState();
    AnalyticsDispatcher getEventStore();
    SamplingValues getScheduler();
    TimeStatsProvider getRequestBuilder();
    EventFilter getAdsConfig();
    SharedPreferences getPreferences();
    Context getContext();
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public interface AppServices {

    ValueSource getSessionInfo();
    boolean isDebug();
    AdResolver getAppConfig();
    ReportScheduler getAnalytics();
    AdSpec2 getTimeProvider();
    TokenProvider getPlacementCache();
    TimedTask getNetworkClient();
    ActivityVisibilityChecker getUserState();
    EventDispatcher2 getEventStore();
    ShowFrequency getScheduler();
    TimeStatsProvider getRequestBuilder();
    EventFilter getAdsConfig();
    SharedPreferences getPreferences();
    Context getContext();
}

/*
 * Holds six limits for ad timing and counts: a request cap, three intervals in milliseconds, an
 * impression cap and a click cap. It reports them through the TimeStatsProvider getters. Defaults
 * come from the field initializers. The constructor then reads overrides from the session's
 * ValueSource and keeps the default when there is no source or when a read value is zero or
 * negative.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class AdTimingConfig implements TimeStatsProvider {

    public int maxRequests = 40;

    public int shortIntervalMs = 30000;

    public int longIntervalMs = 120000;

    /**
     * Two hours: 2 × 3,600,000 = 7,200,000 ms.
     */
    public int dayIntervalMs = 2*3600000;

    /**
     * 80 by default, twice the default request cap.
     */
    public int maxImpressions = 40 * 2;

    public int maxClicks = 40 * 2;

    public AdTimingConfig(AppServices appServices) {
        ValueSource sessionInfo = appServices.getSessionInfo();
        if (sessionInfo == null) {
            // Without session info, every field keeps its default.
            return;
        }

        // Remote values replace the defaults only when they are positive.
        int requests = sessionInfo.getInt(NaVqFF.Shkqas(""), maxRequests);
        maxRequests = requests > 0 ? requests : maxRequests;

        int shortInterval = sessionInfo.getInt(NaVqFF.Shkqas(""), shortIntervalMs);
        shortIntervalMs = shortInterval > 0 ? shortInterval : shortIntervalMs;
        int longInterval = sessionInfo.getInt(NaVqFF.Shkqas(""), longIntervalMs);
        longIntervalMs = longInterval > 0 ? longInterval : longIntervalMs;
        int dayInterval = sessionInfo.getInt(NaVqFF.Shkqas(""), dayIntervalMs);
        dayIntervalMs = dayInterval > 0 ? dayInterval : dayIntervalMs;

        int impressions = sessionInfo.getInt(NaVqFF.Shkqas(""), maxImpressions);
        // A non-positive value falls back to the literal 80, which equals the field default.
        maxImpressions = impressions > 0 ? impressions : 40*2;
        int clicks = sessionInfo.getInt(NaVqFF.Shkqas(""), maxClicks);
        maxClicks = clicks > 0 ? clicks : 40*2;

    }

    /**
     * The getters map fields to interface names: getAdType gives the impression cap, getPriority
     * the click cap, getSequence the request cap, and the three time getters the three intervals.
     */
    @Override
    public int getAdType()  {
        return maxImpressions;
    }

    @Override
    public long getTimeoutMillis()   {
        return longIntervalMs;
    }

    @Override
    public long getTimestamp()   {
        return shortIntervalMs;
    }

    @Override
    public int getPriority()   {
        return maxClicks;
    }

    @Override
    public long getExpiryMillis()   {
        return dayIntervalMs;
    }

    @Override
    public int getSequence() {
        return maxRequests;
    }
}

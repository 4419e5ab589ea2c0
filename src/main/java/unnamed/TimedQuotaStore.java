/*
 * Manages stored items of two kinds through the session storage. refill queues a batch of them,
 * and the arrival time of items is written to preferences. getRetryDelay turns the item count, the
 * stats limits and that stored time into a delay.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import java.util.List;

import org.json.JSONObject;

class TimedQuotaStore extends AbstractAdHandler {
    TimedQuotaStore(Context context, AnalyticsQueue manager) {
        super(context, manager);
    }

    public boolean refill() {
        // Refill does nothing and returns false unless a load is in progress and nothing is ready
        // yet.
        if (!isLoading())
            return false;
        if (isReady())
            return false;

        TimeStatsProvider stats = getStats();
        AdStorage storage = getSession();
        int p = stats.getSequence();
        // Loads up to getSequence items of the first kind, then tops up from the second kind. For
        // example, a sequence of 5 with 3 stored items of the first kind asks for 2 of the second.
        List items = storage.loadItems(Kind.KoNJkl, p);
        if (items.size() < p)
            items.addAll(storage.loadItems(Kind.NaVqFF_2, p - items.size()));

        queueItems(items);
        return true;
    }

    @Override
    public void onItems(List<CachedResponse> stored) {
        super.onItems(stored);
        AnalyticsPreferences.getPreferences().edit().putLong(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), System.currentTimeMillis()).commit();
    }

    void storeConfig(JSONObject config) {
        getSession().saveItem(Kind.KoNJkl, config);
    }

    int getCount() {
        return getSession().countItems(Kind.KoNJkl);
    }

    /**
     * Returns -1 when there are no items, 5000 when priority is below the count, 0 once the stored
     * time is older than expiryMillis, and -1 otherwise. A missing time is set to now first, so
     * that call does not return 0 when expiryMillis is non-negative.
     */
    long getRetryDelay() {
        int count = getCount();
        if (count <= 0)
            return -1;
        TimeStatsProvider stats = getStats();
        int priority = stats.getPriority();
        long expiryMillis = stats.getExpiryMillis();
        if (priority < count)
            return 5000;
        long now = System.currentTimeMillis();
        long timeStamp = AnalyticsPreferences.getPreferences().getLong(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), 0);
        if (timeStamp == 0) {
            timeStamp = now;
            AnalyticsPreferences.getPreferences().edit().putLong(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), timeStamp).apply();
        }
        if (Math.abs(now - timeStamp) > expiryMillis)
            return 0;
        return -1;
    }
}

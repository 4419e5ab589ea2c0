package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.KoNJkl.NaVqFF;

import java.util.List;

import org.json.JSONObject;

class TimedQuotaStore extends AbstractAdHandler {
    TimedQuotaStore(Context context, AdManager2 manager) {
        super(context, manager);
    }

    public boolean refill() {
        if (!isLoading())
            return false;
        if (isReady())
            return false;

        TimeStatsProvider stats = getStats();
        AdStorage storage = getSession();
        int p = stats.getSequence();
        List items = storage.loadItems(NaVqFF.KoNJkl, p);
        if (items.size() < p)
            items.addAll(storage.loadItems(NaVqFF.NaVqFF_2, p - items.size()));

        queueItems(items);
        return true;
    }

    @Override
    public void onItems(List<CachedResponse> stored) {
        super.onItems(stored);
        Placeholder.getPreferences().edit().putLong(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), System.currentTimeMillis()).commit();
    }

    void storeConfig(JSONObject config) {
        getSession().saveItem(NaVqFF.KoNJkl, config);
    }

    int getCount() {
        return getSession().countItems(NaVqFF.KoNJkl);
    }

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
        long timeStamp = Placeholder.getPreferences().getLong(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), 0);
        if (timeStamp == 0) {
            timeStamp = now;
            Placeholder.getPreferences().edit().putLong(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), timeStamp).apply();
        }
        if (Math.abs(now - timeStamp) > expiryMillis)
            return 0;
        return -1;
    }
}

/*
 * Decides what to send, and when, from a local item store. fillQueue pulls up to getSequence items
 * of the primary kind, tops up from a second kind, marks itself ready and passes the list to
 * queueItems. getDelay picks a wait time from the pending count and the network type.
 * storeResponse and getRequestCount both use the primary kind, so stored responses drive both the
 * count and the delay.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import java.util.List;

import org.json.JSONObject;

class FillScheduler extends AbstractAdHandler {

    FillScheduler(Context context, AnalyticsQueue call) {
        super(context, call);
    }

    public boolean fillQueue() {
        // A fill only starts while loading and not yet ready, so a second call after a successful
        // fill returns false.
        if (!isLoading()) {
            return false;
        }
        if (isReady()) {
            return false;
        }
        TimeStatsProvider stats = getStats();
        AdStorage cache = getSession();
        int available = stats.getSequence();
        List result = cache.queryItems(Kind.NaVqFF_2, available);
        // An empty primary query clears loading and ends the fill, even if the second kind holds
        // items.
        if (result.size() == 0) {
            loading = false;
            return false;
        }
        // Top up from the second store when the first one has too few items
        if (result.size() < available) {
            result.addAll(cache.queryItems(Kind.QENtXt, available - result.size()));
        }
        this.ready = true;
        queueItems(result);
        return true;
    }

    void storeResponse(JSONObject obj) {
        getSession().insertItem(Kind.NaVqFF_2, obj);
    }

    int getRequestCount() {
        return getSession().countItems(Kind.NaVqFF_2);
    }

    public long getDelay() {
        int queue = getRequestCount();
        if (queue <= 0) {
            return -1; // nothing pending
        }
        TimeStatsProvider stats = getStats();
        // On Wi-Fi the delay comes from getTimestamp; otherwise it comes from getTimeoutMillis.
        long timeout = NetworkUtils.isWifiConnected(context) ? getStats().getTimestamp() : stats.getTimeoutMillis();
        // When the adType value is below the pending count, the delay is forced to 5000 ms; for
        // example, adType 3 with 4 pending gives 5000.
        if (stats.getAdType() < queue) {
            timeout = 5000;
        }
        return timeout;
    }
}

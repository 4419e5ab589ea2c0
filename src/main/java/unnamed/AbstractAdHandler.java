/*
 * Base for handlers that pass lists of CachedResponse items to an EventUploader and react to its
 * two outcomes through the ItemsCallback methods. On a plain result the items go to the
 * AnalyticsQueue with enqueueAll and the queue is resumed; when a message comes back they go to
 * storeAll and the queue is paused instead. Either path clears the loading and ready flags and
 * reports true or false to onNetworkChanged. Storage and stats objects are fetched lazily on first
 * use and then reused.
 */
package unnamed;

import android.content.Context;

import java.util.List;

abstract class AbstractAdHandler implements ItemsCallback {

    private AdStorage session;
    private TimeStatsProvider stats;
    AppServices config;
    private EventUploader loadHelper;
    AnalyticsQueue manager;
    Context context;

    boolean loading = false;
    boolean ready = false;

    AbstractAdHandler(Context context, AnalyticsQueue manager) {
        this.context = context;
        this.manager = manager;
        this.config = AdsManager.getInstance().getConfig();
        // The uploader gets this handler as its callback, so upload results come back through
        // onItems or onItemsWithMessage.
        loadHelper = new EventUploader(this);
    }

    public AdStorage getSession() {
        if (session == null) {
            session = manager.getStorage();
        }
        return session;
    }

    void queueItems(List<CachedResponse> items) {
        loadHelper.upload(items);
    }

    @Override
    public void onItems(List<CachedResponse> items) {
        manager.enqueueAll(items);
        manager.resume();
        loading = false;
        ready = false;
        manager.onNetworkChanged(true);
    }

    @Override
    public void onItemsWithMessage(List<CachedResponse> items, String msg) {
        manager.storeAll(items);
        manager.pause();
        loading = false;
        ready = false;
        manager.onNetworkChanged(false);
    }

    boolean isReady() {
        return ready;
    }

    TimeStatsProvider getStats() {
        if (stats == null) {
            stats = config.getRequestBuilder();
        }
        return stats;
    }

    boolean isLoading() {
        return loading;
    }

    public void clearLoading() {
        if (!this.loading) {
            return;
        }
        this.loading = false;
    }

}

/*
 * A singleton that hands each analytics event to a MessageHandler on its own HandlerThread, so
 * storing and scheduling run off the caller's thread. applyConfig routes a payload by kind to the
 * fill scheduler, the quota store or plain storage, then plans the next batch. onTaskComplete
 * starts the planned batch and clears its loading flag when nothing started. While the queue is
 * paused after a failure, the backoff delay is the shortest wait the next batch can get.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import java.util.List;

import org.json.JSONObject;

/**
 * The analytics queue: events come in on four routes and are stored by kind on its own thread; batches go out
 * when due (FillScheduler for regular rows, TimedQuotaStore for updates), are removed when the upload succeeds
 * and kept, with a growing delay, when it fails.
 */
public class AnalyticsQueue {
    /**
     * Tells scheduleFlush which source a flush is for; onTaskComplete treats REFILL as the quota
     * store and any other value as the fill scheduler.
     */
    private static final int FILL = 1;
    private static final int REFILL = 2;
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    private static volatile AnalyticsQueue instance;

    private final MessageHandler handler;
    private final AdStorage storage;
    private final FillScheduler fillScheduler;
    private final TimedQuotaStore quotaStore;
    private final TimedTask backoff;
    private boolean paused;

    private AnalyticsQueue(Context context) {
        HandlerThread thread = new HandlerThread(AnalyticsQueue.class.getSimpleName());
        thread.start();
        handler = new MessageHandler(this, thread.getLooper());
        storage = new AdStorage(context);
        fillScheduler = new FillScheduler(context, this);
        quotaStore = new TimedQuotaStore(context, this);
        backoff = AdsManager.getInstance().getConfig().getNetworkClient();
    }

    public static AnalyticsQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsQueue.class) {
                if (instance == null) {
                    // The application context keeps this long-lived queue from holding an
                    // activity.
                    instance = new AnalyticsQueue(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static AnalyticsQueue peekInstance() {
        // Null until getInstance has run once.
        return instance;
    }

    // Stored and sent without waiting for the next batch.
    public void dispatch(EventBuilder<?> event) {
        // The same route as enqueue, followed by a flush request.
        handler.sendConfig(event.getPayload());
        handler.sendFlush();
    }

    public void enqueue(EventBuilder<?> event) {
        handler.sendConfig(event.getPayload());
    }

    public void put(EventBuilder<?> event) {
        handler.sendResponse(event.getPayload());
    }

    public void update(EventBuilder<?> event) {
        handler.sendRequest(event.getPayload());
    }

    public void flush() {
        handler.sendFlush();
    }

    AdStorage getStorage() {
        return storage;
    }

    void applyConfig(Kind kind, JSONObject json) {
        if (json == null) {
            return;
        }
        // Kind NaVqFF_2 goes to the fill scheduler and KoNJkl to the quota store; every other kind
        // is stored as a row.
        if (kind == Kind.NaVqFF_2) {
            fillScheduler.storeResponse(json);
        } else if (kind == Kind.KoNJkl) {
            quotaStore.storeConfig(json);
        } else {
            storage.insertItem(kind, json);
        }
        scheduleNext();
    }

    // Plans the next batch: the sooner of the two schedules, never sooner than the failure delay.
    void scheduleNext() {
        long fillDelay = fillScheduler.getDelay();
        long refillDelay = quotaStore.getRetryDelay();
        // A negative delay means that source has nothing due; when both are negative, no flush is
        // planned.
        if (fillDelay < 0 && refillDelay < 0) {
            return;
        }
        // Ties go to the fill scheduler. With fill at 5000 and refill at 2000, REFILL runs after
        // 2000 ms; if the queue is paused with a 10000 ms backoff, it waits 10000 ms instead.
        boolean fill = fillDelay >= 0 && (refillDelay < 0 || fillDelay <= refillDelay);
        long delay = Math.max(fill ? fillDelay : refillDelay, paused ? backoff.getDelay() : 0L);
        handler.scheduleFlush(fill ? FILL : REFILL, delay);
    }

    void onTaskComplete(int which) {
        AbstractAdHandler batch = which == REFILL ? quotaStore : fillScheduler;
        // The flag is set before the batch starts and cleared at once if nothing started;
        // otherwise it stays set while the upload runs.
        batch.loading = true;
        boolean started = which == REFILL ? quotaStore.refill() : fillScheduler.fillQueue();
        if (!started) {
            batch.clearLoading();
        }
    }

    // An uploaded batch: its rows go.
    void enqueueAll(List<CachedResponse> items) {
        handler.sendBatch(items);
    }

    // A batch that failed: its rows stay for a later try.
    void storeAll(List<CachedResponse> items) {
        handler.sendBatchItems(items);
    }

    void pause() {
        // The backoff starts here and sets the shortest wait in scheduleNext until resume lifts
        // it.
        paused = true;
        backoff.start();
    }

    void resume() {
        paused = false;
        backoff.execute();
    }

    void onNetworkChanged(boolean uploaded) {
        handler.sendFlush();
    }
}

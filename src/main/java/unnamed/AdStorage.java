/*
 * Keeps analytics rows in an in-memory list, starts it with the rows the event store returns at
 * construction, and writes each new row to the store as it is added. Every new row gets a strictly
 * increasing timestamp, which removeIds and removeOlderThan use as its id. Query and count methods
 * scan the list by kind. Upload results either drop a batch's rows or add one to their status
 * code. All list access is synchronized on the instance.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The stored analytics rows by kind, oldest first. Each row is also written to the app's SQLite event store, from
 * which the rows of an earlier run are read back.
 */
class AdStorage {
    private final EventStore eventStore;
    private final List<CachedResponse> rows = new ArrayList<>();
    private long lastTimestamp;

    AdStorage(Context context) {
        eventStore = EventStore.getInstance(context);
        rows.addAll(eventStore.queryLatest(0));
    }

    // Every row gets its own time stamp, which names it.
    private synchronized void add(CachedResponse row) {
        // Rows added in the same millisecond still get distinct, rising stamps: two rows at 1000
        // get 1000 and 1001, and a clock set back still yields the last stamp plus 1.
        long now = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        lastTimestamp = now;
        row.setTimestamp(now);
        rows.add(row);
        // The row is in the list before the store write, so it is queued in memory even if the
        // insert throws.
        eventStore.insert(row);
    }

    synchronized void insertItem(Kind kind, JSONObject json) {
        add(new CachedResponse(kind, json));
    }

    void saveItem(Kind kind, JSONObject json) {
        insertItem(kind, json);
    }

    synchronized List<CachedResponse> queryItems(Kind kind, int limit) {
        List<CachedResponse> found = new ArrayList<>();
        for (CachedResponse row : rows) {
            // The limit is checked before each row, so a limit of 0 or less returns an empty list;
            // matches come back in list order.
            if (found.size() >= limit) {
                break;
            }
            if (row.getType() == kind) {
                found.add(row);
            }
        }
        return found;
    }

    List<CachedResponse> loadItems(Kind kind, int limit) {
        return queryItems(kind, limit);
    }

    synchronized int countItems(Kind kind) {
        int count = 0;
        for (CachedResponse row : rows) {
            if (row.getType() == kind) {
                count++;
            }
        }
        return count;
    }

    synchronized void put(CachedResponse row) {
        add(row);
    }

    /**
     * Only rows strictly older than the timestamp go; a row stamped exactly at it stays.
     */
    synchronized void removeOlderThan(long timestamp) {
        for (Iterator<CachedResponse> it = rows.iterator(); it.hasNext(); ) {
            if (it.next().getTimestamp() < timestamp) {
                it.remove();
            }
        }
        eventStore.hasRecords(timestamp);
    }

    /**
     * Each stamp must match exactly, and stamps with no row are ignored. Only the in-memory list
     * changes here.
     */
    synchronized void removeIds(long[] timestamps) {
        for (long timestamp : timestamps) {
            for (Iterator<CachedResponse> it = rows.iterator(); it.hasNext(); ) {
                if (it.next().getTimestamp() == timestamp) {
                    it.remove();
                }
            }
        }
    }

    // The rows of a batch that was uploaded.
    synchronized void enqueueAll(List<CachedResponse> sent) {
        // removeAll matches rows by CachedResponse's equals.
        rows.removeAll(sent);
    }

    // The rows of a batch that failed: counted, and kept.
    synchronized void storeAll(List<CachedResponse> failed) {
        for (CachedResponse row : failed) {
            // The status code counts failed uploads and rises by one for each failed batch, so 2
            // becomes 3.
            row.setStatusCode(row.getStatusCode() + 1);
        }
    }
}

/*
 * Base for stores backed by one database table, sharing the AppDatabase instance returned for the
 * context. Subclasses supply the table name and the row query; this class adds deletion by
 * timestamp and a latest-rows query built on queryRows.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.List;

abstract class RecordStore<T> {
    protected AppDatabase dbHelper;

    public abstract String getTableName();

    public abstract List<T> queryRows(String selection, String[] selectionArgs, String orderBy, int limit);

    protected RecordStore(Context context) {
        this.dbHelper = AppDatabase.getInstance(context);
    }

    // Deletes matching rows; true when at least one row was removed
    synchronized boolean hasRecords(long timestamp) {
        boolean z = false;
        // A negative timestamp returns false without touching the database.
        if (timestamp < 0) {
            return false;
        }
        // The timestamp is passed as the single selection argument; synchronized serializes
        // deletes on the same store instance.
        if (this.dbHelper.delete(getTableName(), NaVqFF.Shkqas(""), new String[]{String.valueOf(timestamp)}) > 0) {
            z = true;
        }
        return z;
    }

    public List<T> queryLatest(int limit) {
        // No filter, a fixed ordering, and the caller's limit passed straight through.
        return queryRows(null, null, NaVqFF.Shkqas(""), limit);
    }
}

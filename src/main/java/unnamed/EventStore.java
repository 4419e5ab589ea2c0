/*
 * SQLite-backed singleton store of CachedResponse rows. insert writes the type code, JSON string,
 * status code and current time inside a transaction and returns the row id, -1 for null input, or
 * -2 when a step throws an Exception. queryRows turns cursor rows back into CachedResponse objects
 * and applies a limit only when it is positive. updateStatus changes one column on the row
 * matching an id. The table and column names come from NaVqFF.Shkqas calls. insert and
 * updateStatus are synchronized on the instance.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.ArrayList;
import java.util.List;

public class EventStore extends RecordStore<CachedResponse> {
    /**
     * volatile, so the double-checked locking in getInstance never sees a partly built instance.
     */
    private static volatile EventStore instance;
    static final String tableName = NaVqFF.Shkqas("");

    static {
        NaVqFF.Shkqas("");
    }

    private EventStore(Context context) {
        super(context);
    }

    /**
     * Only the context passed on the first call is used. Later calls return the same instance and
     * ignore their argument.
     */
    static EventStore getInstance(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore(context);
                }
            }
        }
        return instance;
    }

    public synchronized long insert(CachedResponse cachedResponse) {
        if (cachedResponse == null) {
            return -1;
        }
        SQLiteDatabase sQLiteDatabase = null;
        try {
            sQLiteDatabase = this.dbHelper.getWritableDatabase();
            sQLiteDatabase.beginTransaction();
            ContentValues contentValues = new ContentValues();
            contentValues.put(NaVqFF.Shkqas(""), Integer.valueOf(cachedResponse.getTypeCode()));
            contentValues.put(NaVqFF.Shkqas(""), cachedResponse.getJsonString());
            contentValues.put(NaVqFF.Shkqas(""), Integer.valueOf(cachedResponse.getStatusCode()));
            contentValues.put(NaVqFF.Shkqas(""), Long.valueOf(System.currentTimeMillis()));
            // SQLiteDatabase.insert returns -1 when the row is not written, so callers see -1 both
            // for a failed insert and for null input.
            long insert = sQLiteDatabase.insert(tableName, (String) null, contentValues);
            // Marks the transaction successful before it ends, so the row is committed rather than
            // rolled back.
            sQLiteDatabase.setTransactionSuccessful();
            Logger.debugMessage(AdsManager.logTag, NaVqFF.Shkqas("") + cachedResponse.getJsonString());
            // Ending the transaction is attempted, and any exception from endTransaction is
            // ignored, so the row id is still returned.
            if (sQLiteDatabase != null && sQLiteDatabase.inTransaction()) {
                try {
                    sQLiteDatabase.endTransaction();
                } catch (Exception unused) {
                }
            }
            return insert;
        } catch (Exception e) {
            try {
                Logger.debugError(AdsManager.logTag, NaVqFF.Shkqas(""), e);
            } finally {
                if (sQLiteDatabase != null && sQLiteDatabase.inTransaction()) {
                    try {
                        sQLiteDatabase.endTransaction();
                    } catch (Exception unused) {
                    }
                }
            }
            // -2 tells the caller that an exception occurred, as distinct from -1.
            return -2;
        } catch (Throwable th) {
            if (sQLiteDatabase != null && sQLiteDatabase.inTransaction()) {
                try {
                    sQLiteDatabase.endTransaction();
                } catch (Exception unused2) {
                }
            }
            // Non-Exception throwables end the transaction and then propagate to the caller.
            throw th;
        }
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public List<CachedResponse> queryRows(String str, String[] strArr, String str2, int i) {
        List<CachedResponse> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // With i equal to 20, the limit string is "20". With i at 0 or below, the query runs
            // without a limit.
            cursor = i > 0 ? this.dbHelper.queryWithLimit(tableName, (String[]) null, str, strArr, (String) null, (String) null, str2, "" + i) : this.dbHelper.query2(tableName, (String[]) null, str, strArr, (String) null, (String) null, str2);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CachedResponse cachedResponse = new CachedResponse();
                    cachedResponse.setTimestamp(cursor.getLong(cursor.getColumnIndex(NaVqFF.Shkqas(""))));
                    cachedResponse.setType(cursor.getInt(cursor.getColumnIndex(NaVqFF.Shkqas(""))));
                    cachedResponse.setJsonString(cursor.getString(cursor.getColumnIndex(NaVqFF.Shkqas(""))));
                    cachedResponse.setStatusCode(cursor.getInt(cursor.getColumnIndex(NaVqFF.Shkqas(""))));
                    cachedResponse.setTimeout(cursor.getLong(cursor.getColumnIndex(NaVqFF.Shkqas(""))));
                    arrayList.add(cachedResponse);
                } while (cursor.moveToNext());
            }
            // A null cursor yields an empty list without reaching close.
            if (cursor == null) {
                return arrayList;
            }
        } catch (Exception e) {
            try {
                if (Logger.isEnabled()) {
                    Logger.debugThrowable(NaVqFF.Shkqas(""), e);
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            if (cursor == null) {
                return arrayList;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return arrayList;
    }

    /**
     * The id is bound as a string argument. The method returns true only if at least one row
     * changed.
     */
    synchronized boolean updateStatus(long j, int i) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NaVqFF.Shkqas(""), Integer.valueOf(i));
        return this.dbHelper.update(getTableName(), contentValues, NaVqFF.Shkqas(""), new String[]{String.valueOf(j)}) > 0;
    }
}

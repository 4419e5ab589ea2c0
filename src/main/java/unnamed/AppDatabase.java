/*
 * Provides one SQLiteOpenHelper at schema version 1 that opens its database in the constructor, so
 * onCreate runs on first construction, and wraps update, delete and queries so that failures are
 * printed rather than thrown. Writes run inside a transaction and return the affected row count,
 * or 0 when the operation throws and the transaction rolls back. Queries return a cursor, or null
 * on any failure, and the caller must check for null and close the cursor.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class AppDatabase extends SQLiteOpenHelper {
    static {
        NaVqFF.Shkqas("");
    }

    private static AppDatabase sInstance = null;
    private Context applicationContext;
    private boolean mWantAppThreadVerification = true;

    private AppDatabase(Context context) {
        super(context, NaVqFF.Shkqas(""), null, 1);
        applicationContext = context.getApplicationContext();

        try {
            new SQLiteQueryBuilder();
            SQLiteDatabase db;
            // Falls back to a read-only open when the writable open throws, so construction
            // continues.
            try {
                db = getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                db = getReadableDatabase();
            }
            if (!mWantAppThreadVerification) {
                if (db != null) {
                    db.close();
                }
                applicationContext.deleteDatabase(NaVqFF.Shkqas(""));
                getWritableDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AppDatabase getInstance(Context context) {
        ensureInstance(context);
        return sInstance;
    }

    /**
     * The class lock ensures that concurrent first calls build only one instance; the application
     * context is passed so the helper does not keep an activity.
     */
    private static void ensureInstance(Context context) {
        synchronized (AppDatabase.class) {
            if (sInstance == null) {
                Context appContext = null;
                if (context != null) {
                    appContext = context.getApplicationContext();
                }
                sInstance = new AppDatabase(appContext);
            }
        }
    }

    private void migrateToVersion1(SQLiteDatabase db, int targetVersion) {
    }

    private void migrateToVersion2(SQLiteDatabase db, int targetVersion) {
    }

    // steps through the schema versions one at a time; only version 1 exists
    private void migrate(SQLiteDatabase db, int version, int requestedVersion) {
        // The guard accepts only a requested version of 1 with a current version of 1, which
        // returns at once. Example: onCreate on a new file passes getVersion() of 0, which the
        // guard rejects, and onUpgrade(1, 2) is rejected because 2 exceeds 1, so no step method
        // runs.
        if (version >= 1 && version <= requestedVersion && requestedVersion <= 1) {
            if (version == requestedVersion) {
                return;
            }
            int currentVersion = version;
            while (currentVersion < requestedVersion) {
                int nextVersion = currentVersion + 1;
                if (currentVersion == 1) {
                    migrateToVersion1(db, nextVersion);
                } else if (currentVersion == 2) {
                    migrateToVersion2(db, nextVersion);
                }
                currentVersion = nextVersion;
            }
        }
    }

    public int update(String tableName, ContentValues values, String whereClause, String[] selectionArgs) {
        int retVal;
        // Opened outside the try, so a failure to open reaches the caller instead of returning 0.
        SQLiteDatabase database = getWritableDatabase();
        retVal = 0;

        try {
            database.beginTransaction();
            retVal = database.update(tableName, values, whereClause, selectionArgs);
            // Without this mark, endTransaction in finally rolls the change back; an exception
            // from update skips the mark and retVal stays 0.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // inTransaction is false when beginTransaction itself threw, so endTransaction is not
            // called then.
            if ((database != null) && (database.inTransaction()))
                try {
                    database.endTransaction();
                } catch (Exception e) {
                }
        }
        return retVal;
    }

    public int delete(String tableName, String whereClause, String[] selectionArgs) {
        int retVal;
        SQLiteDatabase database = getWritableDatabase();
        retVal = 0;

        try {
            database.beginTransaction();
            retVal = database.delete(tableName, whereClause, selectionArgs);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ((database != null) && (database.inTransaction()))
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return retVal;
    }

    public Cursor query2(String table, String[] columns, String where, String[] whereArgs, String groupBy, String having, String orderBy) {
        Cursor retVal;
        retVal = null;
        SQLiteDatabase logicalDb;
        try {
            logicalDb = getReadableDatabase();
            // The caller owns the returned cursor and must close it; null means the open or the
            // query failed.
            retVal = logicalDb.query(table, columns, where, whereArgs, groupBy, having, orderBy);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    public Cursor queryWithLimit(String table, String[] columns, String where, String[] whereArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor retVal;
        retVal = null;
        SQLiteDatabase logicalDb;
        try {
            logicalDb = getReadableDatabase();
            // limit is SQLite's LIMIT clause as a string, such as "10", or null for no limit.
            retVal = logicalDb.query(table, columns, where, whereArgs, groupBy, having, orderBy, limit);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retVal;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creating the table and stamping version 1 share one transaction, so a failing statement
        // leaves no partial schema; the exception is printed, not rethrown.
        db.beginTransaction();

        try {
            db.execSQL(NaVqFF.Shkqas(""));
            migrate(db, db.getVersion(), 1);
            db.setVersion(1);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db.inTransaction())
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Delegates to migrate, whose guard rejects any newVersion above 1.
        migrate(db, oldVersion, newVersion);
    }
}

/*
 * Stores typed maps of event values as serialized blobs in a single SQLite "events" table, then
 * returns them grouped by type. insert stamps one map with the current time, dump reads every row
 * into a SparseArray keyed by event id and then empties the table, and trim deletes the oldest
 * rows above maxEntries. The private helpers that query the database pair each openDatabase that
 * returns a database with one closeDatabase on the lazy-close helper. Failures are passed to the
 * helper's onUnexpectedError instead of being thrown. The class registers itself as the schema
 * listener, so table creation and version changes run here.
 */
package com.nornera.android.core.data.local.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.VisibleForTesting;
import android.util.SparseArray;

import com.nornera.android.core.communication.util.BinaryUtils;
import com.nornera.android.core.data.local.Storage;
import com.nornera.android.core.data.local.StorageEntry;
import com.nornera.android.core.log.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

public class DatabaseStorage
        implements Storage, SQLiteDatabaseListener
{

    private static final String logTag = Logger.makeTag(DatabaseStorage.class);

    /**
     * Shared with the schema callbacks; every successful openDatabase here must be balanced by
     * closeDatabase or the helper's idle close never fires.
     */
    private LazyCloseSQLiteOpenHelper storageHelper;

    /**
     * Enforced only by trim; insert never checks it, so the table can grow past this until trim
     * runs.
     */
    private int maxEntries;

    /**
     * Optional; when null, trim skips collecting the before/after statistics entirely.
     */
    private DatabaseStorage.Listener listener;

    public interface Listener {

        void onOperationPerformed(StorageOperation operation);
    }

    /**
     * Default constructor
     *
     * @param storageHelper the database helper
     * @param maxEntries the max number of entries to be stored in the database
     */
    public DatabaseStorage(LazyCloseSQLiteOpenHelper storageHelper, int maxEntries)
    {
        this(storageHelper, maxEntries, null);
    }

    /**
     * Default constructor with a listener
     *
     * @param storageHelper the database helper
     * @param maxEntries the max number of entries to be stored in the database
     * @param listener the database listener to monitor database operations
     */
    public DatabaseStorage(LazyCloseSQLiteOpenHelper storageHelper, int maxEntries,
                           DatabaseStorage.Listener listener)
    {
        this.storageHelper = storageHelper;
        // From here on, onCreate, onUpgrade and onDowngrade of this instance build the events
        // table.
        this.storageHelper.setDatabaseListener(this);
        this.maxEntries = maxEntries;
        this.listener = listener;
    }

    private void clearEvents()
    {
        SQLiteDatabaseWrapper database = storageHelper.openDatabase();
        if (database != null)
        {
            // A null selection deletes every row; the close is reached only when open returned a
            // database, keeping the count balanced.
            database.deleteAll("events");
            storageHelper.closeDatabase();
        }
    }

    private void recreateTable(SQLiteDatabaseWrapper db)
    {
        try
        {
            // Upgrades and downgrades discard every stored event rather than migrating rows.
            db.execSQL("DROP TABLE IF EXISTS events");
            onCreate(db);
        }
        catch (Throwable t)
        {
            storageHelper.onUnexpectedError(t);
        }
    }

    /**
     * Records name, version, row count and file size before a trim; if the open fails, the builder
     * keeps whatever values it had.
     */
    private void fillBeforeInfo(StorageOperation.Builder builder)
    {
        SQLiteDatabaseWrapper database = storageHelper.openDatabase();
        if (database != null)
        {
            builder.setStorageName(database.getDatabaseName())
                    .setStorageVersion(database.getDatabaseVersion())
                    .setEntriesBefore(database.queryNumEntries("events"))
                    .setSizeBefore(database.getDatabaseSize());

            storageHelper.closeDatabase();
        }
    }

    /**
     * The &= does not short-circuit, so every map is inserted even after one fails; the result is
     * true only if all succeed, and true for an empty list.
     */
    private boolean insertEntry(int type, StorageEntry entry)
    {
        boolean success = true;

        for (Map<String, Serializable> values : entry.getValuesList())
        {
            success &= insertValues(type, values, entry.getTimestampFromValues(values));
        }

        return success;
    }

    private boolean insertValues(int type, Map<String, Serializable> values, long timestamp)
    {
        boolean success = false;

        try
        {
            // Serializing before opening means a serialization error never touches the open count.
            ContentValues contentValues = toContentValues(type, values, timestamp);
            SQLiteDatabaseWrapper database = storageHelper.openDatabase();
            if (database != null)
            {
                long rowId = database.insert("events", contentValues);

                storageHelper.closeDatabase();

                // The wrapper returns -1 when the insert fails or no database is held, so only a
                // positive row id counts as success.
                if (rowId > 0)
                {
                    success = true;
                }
            }
        }
        catch (Throwable t)
        {
            storageHelper.onUnexpectedError(t);
        }

        return success;
    }

    private ContentValues toContentValues(int type, Map<String, Serializable> values, long timestamp)
            throws IOException
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("event_id", type);
        contentValues.put("timestamp", timestamp);
        contentValues.put("event_values", BinaryUtils.toByteArray(values));

        return contentValues;
    }

    /**
     * Releasing the count here does not close the connection at once; the helper closes it after
     * its idle delay, and the caller must close the returned cursor.
     */
    private Cursor queryEvents()
    {
        Cursor cursor = null;

        SQLiteDatabaseWrapper database = storageHelper.openDatabase();
        if (database != null)
        {
            cursor = database.queryAll("events");

            storageHelper.closeDatabase();
        }

        return cursor;
    }

    private void fillAfterInfo(StorageOperation.Builder builder)
    {
        SQLiteDatabaseWrapper database = storageHelper.openDatabase();
        if (database != null)
        {
            builder.setEntriesAfter(database.queryNumEntries("events"))
                    .setSizeAfter(database.getDatabaseSize());

            storageHelper.closeDatabase();
        }
    }

    /**
     * For example, numToDelete 3 gives "DELETE FROM events WHERE _id IN (SELECT _id FROM events
     * ORDER BY timestamp ASC LIMIT 3);".
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    /* package */ String buildTrimQuery(long numToDelete)
    {
        // Rows are picked by their primary key so only the oldest entries are removed
        String subQuery = "SELECT " + "_id"
                + " FROM " + "events"
                + " ORDER BY " + "timestamp" + " ASC"
                + " LIMIT " + numToDelete;

        return String.format(
                "DELETE FROM %s WHERE %s IN (" + subQuery + ");",
                "events",
                "_id"
        );
    }

    /* (non-Javadoc)
     * @see com.nornera.android.core.data.local.Storage#clean()
     */
    @Override
    public synchronized void clean()
    {
        try
        {
            // Errors go to the helper's handler, so callers get no signal that clearing failed.
            clearEvents();
        }
        catch (Throwable t)
        {
            storageHelper.onUnexpectedError(t);
        }
    }

    /* (non-Javadoc)
     * @see com.nornera.android.core.data.local.Storage#dump()
     */
    @Override
    public synchronized SparseArray<StorageEntry> dump()
    {
        // If any row fails to read or deserialize, the catch returns null before clearEvents runs,
        // so the table keeps its rows. If no cursor is obtained, an empty array is returned.
        Cursor cursor = null;
        try
        {
            SparseArray<StorageEntry> data = new SparseArray<>();

            cursor = queryEvents();
            if (cursor != null)
            {
                // Column indexes are looked up once, outside the row loop.
                int idTypeColumn = cursor.getColumnIndex("event_id");
                int timestampColumn = cursor.getColumnIndex("timestamp");
                int valuesColumn = cursor.getColumnIndex("event_values");

                while (cursor.moveToNext())
                {
                    int idType = cursor.getInt(idTypeColumn);
                    long timestamp = cursor.getLong(timestampColumn);
                    byte[] valuesBuffer = cursor.getBlob(valuesColumn);

                    // Rows sharing an event_id accumulate in one StorageEntry, in the cursor's
                    // order.
                    StorageEntry entry = data.get(idType);
                    if (entry == null)
                    {
                        entry = new StorageEntry();
                        data.put(idType, entry);
                    }

                    // The cast is unchecked; each blob must deserialize to the map written by
                    // toContentValues.
                    entry.add(timestamp, (Map<String, Serializable>) BinaryUtils.fromByteArray(valuesBuffer));
                }
            }
            clearEvents();

            return data;
        }
        catch (Throwable t)
        {
            storageHelper.onUnexpectedError(t);
            return null;
        }
        finally
        {
            // The cursor is closed on both the success and the failure path.
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /* (non-Javadoc)
     * @see com.nornera.android.core.data.local.Storage#insert(int, java.util.Map)
     */
    @Override
    public synchronized boolean insert(int type, Map<String, Serializable> values)
    {
        StorageEntry entry = new StorageEntry();
        // Wall-clock time becomes the timestamp column that trim orders by when choosing rows to
        // delete.
        entry.add(System.currentTimeMillis(), values);

        return insertEntry(type, entry);
    }

    /* (non-Javadoc)
     * @see com.nornera.android.core.data.local.database.SQLiteDatabaseListener#onCreate(com.nornera.android.core.data.local.database.SQLiteDatabaseWrapper)
     */
    @Override
    public synchronized void onCreate(SQLiteDatabaseWrapper db)
    {
        try
        {
            // The autoincrement _id is the key buildTrimQuery selects rows by.
            db.execSQL("CREATE TABLE " + "events" + "("
                               + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                               + "timestamp" + " INTEGER, "
                               + "event_id" + " INTEGER NOT NULL, "
                               + "event_values" + " BLOB); ");
        }
        catch (Throwable t)
        {
            storageHelper.onUnexpectedError(t);
        }
    }

    /* (non-Javadoc)
     * @see com.nornera.android.core.data.local.database.SQLiteDatabaseListener#onDowngrade(com.nornera.android.core.data.local.database.SQLiteDatabaseWrapper, int, int)
     */
    @Override
    public synchronized void onDowngrade(SQLiteDatabaseWrapper db, int oldVersion, int newVersion)
    {
        recreateTable(db);
    }

    /* (non-Javadoc)
     * @see com.nornera.android.core.data.local.database.SQLiteDatabaseListener#onUpgrade(com.nornera.android.core.data.local.database.SQLiteDatabaseWrapper, int, int)
     */
    @Override
    public synchronized void onUpgrade(SQLiteDatabaseWrapper db, int oldVersion, int newVersion)
    {
        recreateTable(db);
    }

    /**
     * Passing null turns off the statistics gathering and notification in trim.
     */
    public void setListener(DatabaseStorage.Listener listener)
    {
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see com.nornera.android.core.data.local.Storage#trim()
     */
    @Override
    public synchronized void trim()
    {
        StorageOperation.Builder builder = new StorageOperation.Builder().setOperation(2);

        if (listener != null)
        {
            fillBeforeInfo(builder);
        }

        try
        {
            SQLiteDatabaseWrapper database = storageHelper.openDatabase();
            // Returning here skips the listener notification even though the before-info may
            // already be filled.
            if (database == null)
            {
                return;
            }
            try
            {
                long count = database.queryNumEntries("events");
                // For example, maxEntries 100 and count 130 give diff 30, so the 30 oldest rows
                // go; a count of 100 or less deletes nothing.
                if (count > maxEntries)
                {
                    long diff = count - maxEntries;
                    database.execSQL(buildTrimQuery(diff));
                }
            }
            finally
            {
                // The finally releases the count even when the delete throws.
                storageHelper.closeDatabase();
            }
        }
        catch (Throwable t)
        {
            storageHelper.onUnexpectedError(t);
        }

        // The listener is still notified after a caught failure, so the after values show what was
        // actually left.
        if (listener != null)
        {
            fillAfterInfo(builder);
            listener.onOperationPerformed(builder.build());
        }
    }
}

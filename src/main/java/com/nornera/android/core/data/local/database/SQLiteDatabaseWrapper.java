package com.nornera.android.core.data.local.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Helper class to ensure correct use of {@link SQLiteOpenHelper}.
 * Makes queries, deletes and inserts on the application database.
 *
 * This is a wrapper for the {@link SQLiteOpenHelper} class,
 * it has several methods for persisting and querying the data in the database.
 */
public class SQLiteDatabaseWrapper
        extends SQLiteOpenHelper
{

    /**
     * The version passed at construction, reported by getDatabaseVersion.
     */
    private final int version;

    private SQLiteDatabaseListener listener;

    /**
     * Null until openDatabase or a schema callback has run. Most methods then return null or -1,
     * or do nothing, instead of throwing.
     */
    private SQLiteDatabase database;

    /* package */ SQLiteDatabaseWrapper(Context context,
                                        String name,
                                        SQLiteDatabase.CursorFactory factory,
                                        int version)
    {
        super(context, name, factory, version);
        this.version = version;
    }

    /* package */ Cursor rawQueryArgs(String sql, String[] selectionArgs)
    {
        // Null when no database has been opened yet, so callers must check the cursor.
        return (database != null) ? database.rawQuery(sql, selectionArgs) : null;
    }

    void setListener(SQLiteDatabaseListener listener)
    {
        this.listener = listener;
    }

    /**
     * Starts a database transaction
     */
    public void beginTransaction()
    {
        if (database != null)
        {
            database.beginTransaction();
        }
    }

    /**
     * Close the database.
     */
    public void closeDatabase()
    {
        if (database != null)
        {
            database.close();
        }
    }

    /**
     * Delete rows on the specified table.
     *
     * @param table the table name from database
     * @param selection the selection string, optional, if null the prepared sql statement
     *                  will not have the WHERE clause
     * @param selectionArgs the selection args
     * @return number of deleted rows
     */
    public int delete(String table,
                      String selection,
                      String[] selectionArgs)
    {
        // Gives -1 when nothing has been opened, so callers can tell that apart from 0 rows
        // deleted.
        return (database != null) ? database.delete(table, selection, selectionArgs) : -1;
    }

    /**
     * Delete all rows on the specified table.
     *
     * @param table the table name from database
     * @return number of deleted rows
     */
    public int deleteAll(String table)
    {
        return delete(table, null, null);
    }

    /**
     * Ends a database transaction.
     */
    public void endTransaction()
    {
        if (database != null)
        {
            database.endTransaction();
        }
    }

    /**
     * Executes a sql string.
     *
     * @param sql the sql string
     */
    public void execSQL(String sql)
    {
        if (database != null)
        {
            database.execSQL(sql);
        }
    }

    public SQLiteDatabase getDatabase()
    {
        return database;
    }

    @Override
    public String getDatabaseName()
    {
        return super.getDatabaseName();
    }

    public long getDatabaseSize()
    {
        // Size in bytes of the database file on disk. It reads the path from the open database, so
        // openDatabase must have run.
        return new File(database.getPath()).length();
    }

    public int getDatabaseVersion()
    {
        return version;
    }

    /**
     * Insert new row on the sqlite table
     *
     * @param table the table name from database
     * @param contentValues the values to be persisted
     * @return id of the inserted row or < 0 in case of error
     */
    public long insert(String table, ContentValues contentValues)
    {
        return (database != null) ? database.insert(table, null, contentValues) : -1;
    }

    public boolean isOpen()
    {
        return database != null && database.isOpen();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The framework calls onCreate from inside getWritableDatabase, before openDatabase has
        // stored the result. The field must be set first so the listener's execSQL reaches a live
        // database instead of doing nothing.
        this.database = db;
        if (listener != null)
        {
            listener.onCreate(this);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Set for the same reason as in onCreate: the listener drops and recreates the table
        // through this wrapper while getWritableDatabase is still running.
        this.database = db;
        if (listener != null)
        {
            listener.onDowngrade(this, oldVersion, newVersion);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Set for the same reason as in onCreate: the listener drops and recreates the table
        // through this wrapper before openDatabase returns.
        this.database = db;
        if (listener != null)
        {
            listener.onUpgrade(this, oldVersion, newVersion);
        }
    }

    /**
     * Opens a writable database.
     *
     * @return this wrapper
     */
    public SQLiteDatabaseWrapper openDatabase()
    {
        // Refreshes the field on every call, so it always points at the connection the framework
        // currently has open.
        this.database = getWritableDatabase();
        return this;
    }

    /**
     * Query the specified table
     *
     * @param table the name of the table from database
     * @param columns table columns ex: {"column1", "column2" ... }
     * @param selection the selection string, optional
     * @param selectionArgs the arguments associated to the column values
     * @param groupBy groupBy string
     * @param having having string
     * @param orderBy orderBy string
     * @return {@link Cursor} with the query result, might has 0 rows
     */
    public Cursor query(String table,
                        String[] columns,
                        String selection,
                        String[] selectionArgs,
                        String groupBy,
                        String having,
                        String orderBy)
    {
        return query(table, columns, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    /**
     * Query the specified table
     *
     * @param table the name of the table from database
     * @param columns table columns ex: {"column1", "column2" ... }
     * @param selection the selection string, optional
     * @param selectionArgs the arguments associated to the column values
     * @param groupBy groupBy string
     * @param having having string
     * @param orderBy orderBy string
     * @param limit limit string
     * @return {@link Cursor} with the query result, might has 0 rows
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit)
    {
        return (database != null)
                ? database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)
                : null;
    }

    /**
     * Query all rows on the specified table
     *
     * @param table the table name
     * @return {@link Cursor} with the query result, might has 0 rows
     */
    public Cursor queryAll(String table)
    {
        return query(table, null, null, null, null, null, null, null);
    }

    /**
     * Query the number of entries in the specified table.
     *
     * @param table the table name
     * @return number of rows in the table
     */
    public long queryNumEntries(String table)
    {
        // Needs an opened database. Unlike the other queries, there is no null fallback here.
        return DatabaseUtils.queryNumEntries(database, table);
    }

    /**
     * Executes a raw query (no arguments).
     *
     * @param sql the raw query
     * @return {@link Cursor} result
     */
    public Cursor rawQuery(String sql)
    {
        return rawQueryArgs(sql, null);
    }

    /**
     * Sets the current open transaction as successful.
     */
    public void setTransactionSuccessful()
    {
        if (database != null)
        {
            database.setTransactionSuccessful();
        }
    }

    /**
     * Updates the value in the sqlite table.
     *
     * @param table the table name
     * @param contentValues the values to update
     * @param selection the filter to the rows that has to be updated,
     *                  if null then all rows will be updated
     * @param selectionArgs the args for the selection
     * @return the number of rows affected
     */
    public int update(String table,
                      ContentValues contentValues,
                      String selection,
                      String[] selectionArgs)
    {
        return (database != null) ? database.update(table, contentValues, selection, selectionArgs) : -1;
    }
}

/*
 * Schema callbacks for SQLiteDatabaseWrapper users; upgrade and downgrade both receive the old and
 * the new version numbers.
 */
package com.nornera.android.core.data.local.database;

/**
 * Receives the schema callbacks of a {@link SQLiteDatabaseWrapper}, with the wrapper already
 * pointing at the database being created, upgraded or downgraded.
 */
public interface SQLiteDatabaseListener
{

    void onCreate(SQLiteDatabaseWrapper db);

    void onUpgrade(SQLiteDatabaseWrapper db, int oldVersion, int newVersion);

    void onDowngrade(SQLiteDatabaseWrapper db, int oldVersion, int newVersion);
}

package com.nornera.android.core.data.local.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.nornera.android.core.util.TimeoutTimer;
import com.nornera.android.core.util.Validator;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Database helper that keeps the connection opened
 * for a specific time expecting that subsequent operations
 * will be triggered to avoid opening/closing the connection
 * multiple times.
 * So this helper should be used for sqlite operations.
 */
public class LazyCloseSQLiteOpenHelper
{

    private final AtomicInteger openCount = new AtomicInteger();

    private SQLiteDatabaseWrapper database;

    private WeakReference<Thread.UncaughtExceptionHandler> errorHandlerRef;

    private TimeoutTimer idleTimer;

    /**
     * Runs when the idle timer fires. It closes the connection only while no openDatabase call is
     * still unmatched, so a connection in use is left open.
     */
    private Runnable closeTask = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                synchronized (LazyCloseSQLiteOpenHelper.this)
                {
                    Validator.notMainThread("Database methods should not be called on the main thread");

                    if (openCount.intValue() == 0)
                    {
                        if (database != null && database.isOpen())
                        {
                            database.closeDatabase();
                        }
                    }
                }
            }
            catch (Throwable t)
            {
                onUnexpectedError(t);
            }
        }
    };

    public LazyCloseSQLiteOpenHelper(Context context,
                                     String name,
                                     SQLiteDatabase.CursorFactory factory,
                                     int version,
                                     Thread.UncaughtExceptionHandler errorHandler)
    {
        database = new SQLiteDatabaseWrapper(context, name, factory, version);

        if (errorHandler != null)
        {
            // Held weakly so this helper does not keep the handler alive. Once the handler has
            // been collected, errors are dropped without a report.
            this.errorHandlerRef = new WeakReference<>(errorHandler);
        }
    }

    /**
     * Decreases open counter; the actual closing relies on the
     * {@link LazyCloseSQLiteOpenHelper#getDelaySeconds()} method.
     */
    public synchronized void closeDatabase()
    {
        try
        {
            Validator.notMainThread("Database methods should not be called on the main thread");

            // Only the count drops here. The real close is left to closeTask or closeNow, and
            // happens only once the count is back to zero.
            openCount.decrementAndGet();
        }
        catch (Throwable t)
        {
            onUnexpectedError(t);
        }
    }

    /**
     * Closes the database immediately, disregarding the delay to avoid reopening.
     * It will close the database only in case it is opened and the open count is 0.
     */
    public void closeNow()
    {
        synchronized (this)
        {
            try
            {
                Validator.notMainThread("Database methods should not be called on the main thread");

                if (openCount.intValue() == 0 && database != null && database.isOpen())
                {
                    database.closeDatabase();
                    if (idleTimer != null)
                    {
                        idleTimer.stop();
                    }
                }
            }
            catch (Throwable t)
            {
                onUnexpectedError(t);
            }
        }
    }

    /**
     * The delay in seconds to close the database after the last opening.
     * It will be stopped if {@link LazyCloseSQLiteOpenHelper#openDatabase()}
     * is called before this time and reset once it finishes.
     *
     * @return the delay in seconds to close the database
     */
    protected int getDelaySeconds()
    {
        return 60;
    }

    /**
     * Errors go to the handler instead of being thrown, so callers see only a null or false
     * result.
     */
    public final void onUnexpectedError(Throwable throwable)
    {
        if (errorHandlerRef != null)
        {
            Thread.UncaughtExceptionHandler errorHandler = errorHandlerRef.get();
            if (errorHandler != null)
            {
                errorHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    /**
     * Gets the Writable {@link SQLiteDatabaseWrapper},
     * increases the reference count and returns the database.
     *
     * @return {@link SQLiteDatabaseWrapper} the database
     */
    @Nullable
    public synchronized SQLiteDatabaseWrapper openDatabase()
    {
        try
        {
            Validator.notMainThread("Database methods should not be called on the main thread");

            // Only the first of nested opens really opens the connection. Every open that returns
            // the database, including later ones, must be matched by one closeDatabase.
            if (openCount.incrementAndGet() == 1)
            {
                try
                {
                    database.openDatabase();
                }
                catch (Throwable t)
                {
                    // A failed open takes its count back, so the next open tries again.
                    openCount.decrementAndGet();
                    throw t;
                }
            }

            // stop before creating one new
            if (idleTimer != null)
            {
                // Each open restarts the countdown, so the close happens getDelaySeconds after the
                // most recent open, not after the first.
                idleTimer.stop();
            }

            // Start close thread in case no further operations are triggered
            idleTimer = new TimeoutTimer();
            idleTimer.start(closeTask, getDelaySeconds(), TimeUnit.SECONDS);

            return database;
        }
        catch (Throwable t)
        {
            onUnexpectedError(t);
            return null;
        }
    }

    public void setDatabaseListener(SQLiteDatabaseListener listener)
    {
        database.setListener(listener);
    }
}

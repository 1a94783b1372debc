/*
 * Each instance holds at most one pending task: start cancels the previous one before scheduling,
 * and stop cancels it.
 */
package com.nornera.android.core.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task once after a delay, on a background thread, unless stopped first.
 */
public class TimeoutTimer
{

    /**
     * One static daemon thread serves every instance, so tasks from all timers run one at a time
     * and never keep the process alive.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory()
            {
                @Override
                public Thread newThread(Runnable runnable)
                {
                    Thread thread = new Thread(runnable, "TimeoutTimer");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private ScheduledFuture<?> pending;

    public synchronized void start(Runnable task, long delay, TimeUnit unit)
    {
        stop();
        pending = scheduler.schedule(task, delay, unit);
    }

    public synchronized void stop()
    {
        if (pending != null)
        {
            // false lets a task already running finish; only a task not yet started is stopped.
            pending.cancel(false);
            pending = null;
        }
    }
}

package com.nornera.android.core.communication;

/**
 * Public API for execution
 */
public final class Request
{
    private RequestExecution execution;

    private Request(RequestExecution execution)
    {
        this.execution = execution;
    }

    public static Request get(RequestExecution execution)
    {
        return new Request(execution);
    }

    /**
     * Does nothing when no execution was given.
     */
    public void cancel()
    {
        if (execution != null)
        {
            execution.cancel();
        }
    }

    public boolean isFinished()
    {
        return execution != null && execution.isFinished();
    }

    /**
     * True whenever no execution is running, which is tracked separately from isFinished.
     */
    public boolean isTerminated()
    {
        return execution == null || !execution.isRunning();
    }
}

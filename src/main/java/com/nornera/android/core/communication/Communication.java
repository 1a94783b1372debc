/*
 * Runs HTTP requests described by an HttpRequestBuilder in one of two ways: blocking, on the
 * calling thread or through a waited-on ThreadPool task, or as ThreadPool tasks that report to a
 * RequestListener. Both executeBlocking and startRequest funnel into performRequest. It builds the
 * params, attaches the auth token, runs the client request, converts the body, hands a
 * RequestOverview to the builder and throws the response's error when the response is
 * unsuccessful. When the token is empty or the server answers unauthorized, authenticate runs the
 * auth builder's own request through performRequest, and the original request is then retried
 * recursively. toRequestException turns every failure into a NorneRaException before it reaches
 * callers or listeners.
 */
package com.nornera.android.core.communication;

import android.content.Context;
import android.os.SystemClock;

import com.nornera.android.core.communication.builders.BaseAuthenticationRequestBuilder;
import com.nornera.android.core.communication.builders.HttpRequestBuilder;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.responses.UrlResponse;
import com.nornera.android.core.communication.util.HttpClientFactory;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class Communication
{
    private Communication()
    {
    }

    public static <T> T executeSync(HttpRequestBuilder<T> requestBuilder)
            throws NorneRaException
    {
        // A timeout of 0 makes executeBlocking call performRequest directly, so this blocks the
        // caller's thread and uses no pool thread.
        return executeBlocking(requestBuilder, 0);
    }

    public static <T> RequestExecution<T> executeAsync(HttpRequestBuilder<T> requestBuilder,
                                                       RequestListener<T> requestListener)
    {
        return startRequest(requestBuilder, requestListener, 0, false);
    }

    public static <T> RequestExecution<T> executeAsync(HttpRequestBuilder<T> requestBuilder,
                                                       RequestListener<T> requestListener, long timeoutInMillis)
    {
        return startRequest(requestBuilder, requestListener, timeoutInMillis, false);
    }

    public static <T> RequestExecution<T> executeAsync(HttpRequestBuilder<T> requestBuilder,
                                                       RequestListener<T> listener, long timeout, TimeUnit timeUnit)
    {
        // Other units are converted to milliseconds, e.g. 2 SECONDS becomes 2000; toMillis
        // saturates at Long.MAX_VALUE rather than overflowing.
        if(timeUnit != TimeUnit.MILLISECONDS)
        {
            timeout = timeUnit.toMillis(timeout);
        }

        return executeAsync(requestBuilder, listener, timeout);
    }

    public static <T> RequestExecution executeWithThreadLimit(HttpRequestBuilder<T> requestBuilder,
                                                              RequestListener<T> listener)
    {
        // Same as executeAsync without a timeout, except that true is passed as
        // ThreadPool.submit's last argument.
        return startRequest(requestBuilder, listener, 0, true);
    }

    private static <T> RequestExecution<T> startRequest(final HttpRequestBuilder<T> builder,
                                                        final RequestListener<T> listener,
                                                        final long timeoutInMillis, boolean withThreadLimit)
    {
        // Created before submission so the task, the timeout watcher and the caller share one
        // execution; its shouldNotifyListener decides whether the listener is still called.
        final RequestExecution<T> execution = new RequestExecution<T>(builder);

        try
        {
            final Future<T> futureResult = ThreadPool.submit(new Callable<T>()
            {
                @Override
                public T call() throws Exception
                {
                    T result = null;
                    NorneRaException exception = null;

                    try
                    {
                        result = performRequest(execution);
                    }
                    catch(NorneRaException e)
                    {
                        exception = toRequestException(e);
                    }

                    // With no timeout, the task notifies the listener itself; with a timeout it
                    // stays silent and the watcher below reports instead.
                    if(timeoutInMillis == 0 && execution.shouldNotifyListener() && listener != null)
                    {
                        if(exception == null)
                        {
                            listener.onRequestFinished(result);
                        }
                        else
                        {
                            listener.onRequestFailed(exception);
                        }
                    }

                    // Rethrown after notifying so the future completes exceptionally, which the
                    // watcher's futureResult.get depends on to report the failure.
                    if(exception != null)
                    {
                        throw exception;
                    }

                    return result;
                }
            }, withThreadLimit);

            // The future is attached right after submission, so the task may already be running
            // when this happens.
            execution.setFuture(futureResult);

            // A positive timeout starts a second pool task that waits on the future; a negative
            // timeout starts no watcher, and the task skips notification too, so the listener
            // hears nothing unless submission fails.
            if(timeoutInMillis > 0)
            {
                ThreadPool.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // If the task is not done in time, get throws TimeoutException, which
                            // the listener receives as the package's TimeoutException; get does
                            // not cancel the task.
                            T result = futureResult.get(timeoutInMillis, TimeUnit.MILLISECONDS);
                            if(execution.shouldNotifyListener() && listener != null)
                            {
                                listener.onRequestFinished(result);
                            }
                        }
                        catch(Throwable e)
                        {
                            // An ExecutionException here wraps what the task rethrew, and
                            // toRequestException unwraps it back to that NorneRaException.
                            if(execution.shouldNotifyListener() && listener != null)
                            {
                                NorneRaException requestException = toRequestException(e);
                                listener.onRequestFailed(requestException);
                            }
                        }
                    }
                });
            }
        }
        catch(Throwable e)
        {
            // Reached when submitting either task throws, e.g. RejectedExecutionException; the
            // returned execution may then have no future.
            if(execution.shouldNotifyListener() && listener != null)
            {
                listener.onRequestFailed(toRequestException(e));
            }
        }

        return execution;
    }

    static <T> T executeBlocking(HttpRequestBuilder<T> requestBuilder, long timeoutInMillis)
            throws NorneRaException
    {
        T result = null;
        final RequestExecution<T> execution = new RequestExecution<T>(requestBuilder);
        Callable<T> callable = new Callable<T>()
        {
            @Override
            public T call() throws Exception
            {
                return performRequest(execution);
            }
        };

        try
        {
            // Zero runs the request inline; any other value submits it to the pool so the wait is
            // bounded by future.get.
            if(timeoutInMillis == 0)
            {
                result = callable.call();
            }
            else
            {
                Future<T> future = ThreadPool.submit(callable);
                result = future.get(timeoutInMillis, TimeUnit.MILLISECONDS);
            }

            // finish runs on success and again in the catch before rethrowing, so a failed request
            // is also marked finished.
            execution.finish();
        }
        catch(Throwable e)
        {
            execution.finish();
            throw toRequestException(e);
        }

        return result;
    }

    /**
     * TimeoutException and InterruptedException both become the package's TimeoutException, and
     * the cause is dropped. ExecutionException is unwrapped to its cause. Anything that is not an
     * NorneRaException is wrapped as unhandled.
     */
    private static NorneRaException toRequestException(Throwable throwable)
    {
        NorneRaException exception = null;
        if(throwable instanceof RejectedExecutionException)
        {
            exception = new NorneRaException(
                    "Communication ThreadPool rejected request", throwable);
        }
        else if(throwable instanceof TimeoutException || throwable instanceof InterruptedException)
        {
            exception = new com.nornera.android.core.communication.exception.TimeoutException(
                    "Request reached timeout");
        }
        else if(throwable instanceof NorneRaException)
        {
            exception = (NorneRaException) throwable;
        }
        else if(throwable instanceof ExecutionException)
        {
            // An ExecutionException without a cause is itself wrapped as unhandled.
            Throwable executionThrowable = (throwable.getCause() != null)
                    ? throwable.getCause() : throwable;
            if(executionThrowable instanceof NorneRaException)
            {
                exception = (NorneRaException) executionThrowable;
            }
            else
            {
                exception = new NorneRaUnhandledException(executionThrowable);
            }

        }
        else
        {
            exception = new NorneRaUnhandledException(throwable);
        }

        return exception;
    }

    //IMPORTANT: Process everything between SystemClock.elapsedRealtime() assignments
    //to guarantee we can effectively mark request's duration.
    private static <T> T performRequest(RequestExecution<T> execution)
            throws NorneRaException
    {
        try
        {
            // Request start time
            long start = SystemClock.elapsedRealtime();

            // markStarted runs again on each retry, since re-authentication re-enters this method
            // with the same execution.
            execution.markStarted();

            AuthRequestBuilder<?> authRequestBuilder = execution.getRequestBuilder().getAuthenticationBuilder();
            T result = null;

            if(execution.getRequestBuilder().isAuthEnabled())
            {
                AuthenticationToken token = execution.getRequestBuilder()
                                                     .getAuthenticationBuilder()
                                                     .getAuthenticationToken();
                // Only a non-null token whose string Validator.isNullOrEmpty flags triggers
                // authentication up front; a null token skips this and the request is sent as is.
                if(token != null && Validator.isNullOrEmpty(token.getToken()))
                {
                    authenticate(authRequestBuilder, execution);
                    // The retry restarts the whole method with a new start time, so only the final
                    // attempt's overview is reported and this call returns without one.
                    return performRequest(execution);
                }
            }

            HttpRequestParams requestParams = execution.getRequestBuilder().build();
            if(authRequestBuilder != null)
            {
                authRequestBuilder.addTokenToRequest(requestParams);
            }

            execution.setClientRequest(HttpClientFactory.newHttpClientRequest(
                    requestParams, execution.getRequestBuilder().getErrorHandler()));

            UrlResponse response = execution.getClientRequest().run();
            // On an unauthorized answer with auth enabled, this attempt re-authenticates and
            // retries; the nested call then reports the overview and throws any error, not this
            // one.
            if(response.isUnauthorized() && authRequestBuilder != null && authRequestBuilder.isAuthEnabled())
            {
                authenticate(authRequestBuilder, execution);
                result = performRequest(execution);
            }
            else
            {
                if(response.isSuccessful())
                {
                    try
                    {
                        result = execution.getRequestBuilder().convert(response.getData());
                    }
                    catch(Throwable throwable)
                    {
                        // Conversion failures are not thrown here: the client request's
                        // removeCached is called and the failure is stored as the response's
                        // error, leaving result null.
                        execution.getClientRequest().removeCached();
                        response.setErrorReceived(new NorneRaUnhandledException(throwable));
                    }
                }

                // elapsedRealtime is monotonic milliseconds since boot, e.g. start 5000 and now
                // 5320 give a duration of 320.
                long duration = SystemClock.elapsedRealtime() - start;
                RequestOverview requestOverview = new RequestOverview(requestParams, response, duration);
                execution.getRequestBuilder().handleRequestOverview(requestOverview);

                // The overview is handed over before the error is thrown, so failed requests are
                // reported too.
                if(!response.isSuccessful())
                {
                    throw response.getErrorReceived();
                }
            }

            return result;
        }
        catch(NorneRaException e)
        {
            // NorneRaException passes through unchanged; any other Throwable from the builder or
            // client is wrapped as unhandled.
            throw e;
        }
        catch(Throwable e)
        {
            throw new NorneRaUnhandledException(e);
        }
    }

    public static AuthRequestBuilder<JSONObject> getBaseAuthenticationBuilder(Context context,
                                                                              AuthenticationToken token)
    {
        return new BaseAuthenticationRequestBuilder(context, token);
    }

    private static <T> void authenticate(AuthRequestBuilder<T> authBuilder,
                                         RequestExecution<?> execution) throws NorneRaException
    {
        // The auth request uses the original request's error handler and goes through
        // performRequest, so it is timed and reported like any other request.
        authBuilder.setErrorHandlerManager(execution.getRequestBuilder().getErrorHandler());
        T token = performRequest(new RequestExecution<T>(authBuilder));
        // Auth is disabled on the original builder before the token reaches onAuthCompleted; if
        // the auth request throws, neither step runs.
        execution.getRequestBuilder().disableAuth();
        authBuilder.onAuthCompleted(token);
    }
}

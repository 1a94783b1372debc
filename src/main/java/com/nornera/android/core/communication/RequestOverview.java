/*
 * Snapshot of one finished HTTP call, built from its params, response and measured duration,
 * exposing body sizes, a query-free URL and error details. The timestamp is wall-clock creation
 * time, kept apart from the duration passed in.
 */
package com.nornera.android.core.communication;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.responses.UrlResponse;

public class RequestOverview
{
    private HttpRequestParams requestParams;
    private UrlResponse urlResponse;
    private long timestamp = System.currentTimeMillis();
    private Long duration;

    public RequestOverview(
            @NonNull HttpRequestParams requestParams,
            @NonNull UrlResponse urlResponse, long duration)
    {
        this.requestParams = requestParams;
        this.urlResponse = urlResponse;
        this.duration = duration;
    }

    @Nullable
    public Long getDuration()
    {
        return duration;
    }

    @Nullable
    public Integer getRequestBodySize()
    {
        // Sizes are byte counts of the raw bodies, and null when there is no body.
        return requestParams != null && requestParams.getBody() != null
                ? requestParams.getBody().length : null;
    }

    @Nullable
    public String getRequestUrl()
    {
        // Drops everything from the first question mark on, e.g. "/items?page=2&q=x" becomes
        // "/items", so query values never appear in the returned URL.
        return requestParams != null
                ? requestParams.getUrl().replaceAll("\\?.*$", "") : null;
    }

    @Nullable
    public Integer getResponseBodySize()
    {
        return urlResponse != null && urlResponse.getData() != null
                ? urlResponse.getData().length : null;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    @Nullable
    public Boolean hasRequestError()
    {
        // Null means no response is held; otherwise the result is true exactly when the response
        // carries an error.
        return urlResponse != null ? urlResponse.getErrorReceived() != null : null;
    }

    @Nullable
    public String requestErrorMessage()
    {
        return urlResponse != null && urlResponse.getErrorReceived() != null
                ? urlResponse.getErrorReceived().getFormattedMessage() : null;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }
}

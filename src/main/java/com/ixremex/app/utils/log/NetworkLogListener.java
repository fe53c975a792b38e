/*
 * Reports each request and its response to AnalyticsUtils.logNetworkRequest, tagged "r" and "p".
 * The request's start time is kept in a map keyed by the Request object, so the response report
 * can carry the elapsed milliseconds.
 */
package com.ixremex.app.utils.log;

import com.ixremex.app.utils.AnalyticsUtils;
import com.ixremex.lib.network.ResponseCodeInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class NetworkLogListener extends ResponseCodeInterceptor {
    private Map<Request, Long> requestStartTimes = new HashMap<Request, Long>();

    @Override
    public void onRequest(Request request) {
        // Requests are logged with zero duration and "0" as the result, and a null request or URL
        // logs an empty string.
        AnalyticsUtils.logNetworkRequest(
                "r", request != null && request.url() != null ? request.url().toString() : "",
                0L, "0");
        requestStartTimes.put(request, System.currentTimeMillis());
    }

    @Override
    public void onResponse(Request request, Response response, String exception) {
        String url = "";
        // Stays -1 when no start time was recorded for this Request, such as a response whose
        // request never passed through onRequest.
        long duration = -1L;
        if (request != null) {
            if (request.url() != null) {
                url = request.url().toString();
            }
            if (requestStartTimes.containsKey(request)) {
                long startTime = requestStartTimes.remove(request);
                duration = System.currentTimeMillis() - startTime;
            }
        }
        AnalyticsUtils.logNetworkRequest("p", url, duration, exception);
    }

    @Override
    public void recordRequest(String type, String host, long duration, String result) {
        // Calls with a null host are dropped.
        if (host != null) {
            AnalyticsUtils.logNetworkRequest(type, host, duration, result);
        }
    }
}

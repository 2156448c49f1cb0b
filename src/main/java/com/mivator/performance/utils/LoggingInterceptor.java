/*
 * Times each HTTP call through the rest of the OkHttp chain and logs one error-level line once a
 * response arrives; a call that throws is not logged.
 */
package com.mivator.performance.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL with its response code and time.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Dividing nanoseconds by 1,000,000 gives whole milliseconds, so 2,500,000 ns logs as 2
        // ms.
        LogUtils.e(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.nanoTime() - start) / 1000000 + " ms");
        return response;
    }
}

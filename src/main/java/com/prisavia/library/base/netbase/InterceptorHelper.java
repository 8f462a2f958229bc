package com.prisavia.library.base.netbase;

import com.prisavia.library.base.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptors shared by the Retrofit clients.
 */
public class InterceptorHelper {

    public static final String TAG = "prisavia-http";
    public static final int MAX_RETRY = 2;
    public static final long MAX_LOG_BODY = 4 * 1024;

    /**
     * Sends the request again, up to MAX_RETRY more times, when it fails with an IOException.
     */
    public static Interceptor getRetryInterceptor() {
        return chain -> {
            Request request = chain.request();
            int retry = 0;
            while (true) {
                try {
                    return chain.proceed(request);
                } catch (IOException e) {
                    if (retry++ >= MAX_RETRY) {
                        throw e;
                    }
                    LogUtils.i(TAG, "retry " + retry + " " + request.url() + ": " + e);
                }
            }
        };
    }

    /**
     * Logs each request, its status, time and the start of the reply body.
     */
    public static Interceptor getLogInterceptor() {
        return chain -> {
            Request request = chain.request();
            LogUtils.i(TAG, "--> " + request.method() + " " + request.url());
            long start = System.currentTimeMillis();
            Response response = chain.proceed(request);
            LogUtils.i(TAG, "<-- " + response.code() + " " + request.url() + " ("
                    + (System.currentTimeMillis() - start) + "ms) " + response.peekBody(MAX_LOG_BODY).string());
            return response;
        };
    }
}

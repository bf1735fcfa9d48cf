package com.android.library.retrofit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request (method and url) and its reply (code, time taken and the start of the body).
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    /**
     * At most this many bytes of a reply body are logged; the body itself is left unread.
     */
    private static final long MAX_LOG_BODY = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms) "
                + response.peekBody(MAX_LOG_BODY).string());
        return response;
    }
}

/*
 * An OkHttp interceptor that serves responses from the network or from the cache depending on
 * connectivity. With network it fetches and marks the response cacheable for maxAge seconds.
 * Without network it asks only for a cached answer, accepting one up to cacheMaxAge seconds stale.
 * The static values and FORCE_CACHE are shared by every instance. The synchronized setters change
 * them for later requests.
 */
package com.android.library.retrofit;

import android.util.Log;

import com.android.library.IApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义网络拦截器
 */
public class HttpNetInterceptor implements Interceptor {

    private static int maxAge = 30;//有网络情况下，设置缓存超时时间 30秒

    private static int cacheMaxAge = 30;//无网络情况下，设置超时时间30秒


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // IApplication.mContext has to be set before the first request passes through here.
        if (HttpTool.hasNetwork(IApplication.mContext)) {
            //如果有网络，从网络获取。在有网络的情况下设置缓冲的有效期是30秒
            Response response = chain.proceed(request);
            Response cacheableResponse = response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();

            Log.e("cache", "在线缓存在30s内可读取"+ response.code());
            return cacheableResponse;
        } else {
            //无网络时只读取缓存
            Request cacheOnlyRequest = request.newBuilder()
                    .cacheControl(FORCE_CACHE)
                    .build();
            // onlyIfCached keeps OkHttp off the network. When no usable cache entry exists, it
            // builds an unsatisfiable 504 response itself.
            Response response=chain.proceed(cacheOnlyRequest).newBuilder()
                    .build();
            Log.e("cache", "离线时缓存时间设置30秒" + response.code());
            // Any answer, the 504 included, goes back to the caller, who sees the request fail.
            return response;
        }
    }
    /**
     * 强制获取的缓存策略
     */
    private static CacheControl FORCE_CACHE = new CacheControl.Builder()
            .onlyIfCached()
            .maxStale(cacheMaxAge, TimeUnit.SECONDS)
            .build();

    /***
     * 设置有网络情况下缓存时间，默认为30秒
     */
    public synchronized static void setHaveNetCacheTime(int timeSeconds) {
        // maxAge is read on each online response, so the new value applies from the next one.
        HttpNetInterceptor.maxAge = timeSeconds;
    }

    /***
     * 设置：无网络情况下，缓存时间，默认为30秒
     */
    public synchronized static void setNoNetCacheTime(int timeSeconds) {
        // FORCE_CACHE is rebuilt, so the next offline request uses the new maxStale.
        HttpNetInterceptor.cacheMaxAge = timeSeconds;
        FORCE_CACHE = new CacheControl.Builder().onlyIfCached().maxStale(cacheMaxAge, TimeUnit.SECONDS).build();
    }


    /**
     * 是否开启有网缓存
     */
    public synchronized static boolean isOpenNetCache() {
        // These checks only report the settings. intercept writes the headers whatever the values.
        return maxAge > 0;
    }

    /**
     * 是否开启无网络情况下缓存功能
     */
    public synchronized static boolean isOpenNoNetCache() {
        return cacheMaxAge > 0;
    }
}

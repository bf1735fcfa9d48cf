/*
 * Builds OkHttpClient instances from settings chained through setters, each of which returns the
 * same object. Call the setters first, then build(), which copies the three timeouts, the cache if
 * enabled, and the interceptors into a fresh client. The disk cache is created once for the class
 * and shared by every client that enables it.
 */
package com.android.library.retrofit;

import com.android.library.IApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpUtil {
    private boolean isCache=false;
    private static Cache cache=null;
    private boolean isIntercept=true;
    /**
     * All three timeouts are in milliseconds, so 20000 means 20 seconds.
     */
    private long readTimeOut=20000;
    private long connectTimeOut=20000;
    private long writeTimeOut=20000;

    public OkHttpUtil setCache(boolean cache) {
        isCache = cache;
        return this;
    }
    public OkHttpUtil setTimeOutTime(long time){
        readTimeOut=time;
        return this;
    }
    public OkHttpUtil setConnectTime(long time){
        connectTimeOut=time;
        return this;}
    public OkHttpUtil setWriteTime(long time){
        writeTimeOut=time;
        return this;}
    public OkHttpUtil setIntercept(boolean intercept) {
        isIntercept = intercept;
        return this;
    }
    static {
        // Runs when the class loads, so IApplication.mContext must already be set; the cache holds
        // 1024 * 1024 * 10 = 10 MiB in a "cache" subfolder.
        if (IApplication.mContext.getCacheDir() != null) {
            File file = new File(IApplication.mContext.getCacheDir(),"cache");
            cache = new Cache(file, 1024 * 1024 * 10);
        }
    }

    public OkHttpClient build(){
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        builder.connectTimeout(connectTimeOut,TimeUnit.MILLISECONDS);
        builder.writeTimeout(writeTimeOut,TimeUnit.MILLISECONDS);
        if(isCache){
            builder.cache(cache);
        }
        builder.addInterceptor(new HttpLoggingInterceptor());
        if(isIntercept){
            builder.addNetworkInterceptor(new HttpNetInterceptor());
            builder.addInterceptor(new HttpNetInterceptor());
        }
        return builder.build();
    }
}

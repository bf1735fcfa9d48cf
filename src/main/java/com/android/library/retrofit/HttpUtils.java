package com.android.library.retrofit;

import android.content.Context;

import java.io.File;
import java.util.TreeMap;

/**
 * Entry point of the app's requests; everything goes through HttpRetrofitRequest.
 */
public class HttpUtils {

    private static volatile HttpUtils mHttpUtils;

    private final IHttpRequest mHttpRequest;

    private HttpUtils() {
        mHttpRequest = HttpRetrofitRequest.getInstances();
    }

    public static HttpUtils getHttpUtils() {
        if (mHttpUtils == null) {
            synchronized (HttpUtils.class) {
                if (mHttpUtils == null) {
                    mHttpUtils = new HttpUtils();
                }
            }
        }
        return mHttpUtils;
    }

    /**
     * GET rest/ with map as the query.
     */
    public void executeGet(Context context, TreeMap map, int what, HttpRequestCallback callBack) {
        mHttpRequest.mHttpGet(context, map, what, callBack);
    }

    /**
     * POST rest/ with map as the form.
     */
    public void executePost(Context context, TreeMap map, int what, HttpRequestCallback callBack) {
        mHttpRequest.mHttpPost(context, map, what, callBack);
    }

    /**
     * POST rest/ with map as the form and meta as the query list meta[].
     */
    public void executePost(Context context, TreeMap map, String[] meta, int what, HttpRequestCallback callBack) {
        mHttpRequest.mHttpPost(context, map, meta, what, callBack);
    }

    /**
     * Multipart POST rest/: the file as part "avatar", map as text parts.
     */
    public void executeFile(Context context, File file, TreeMap map, int what, HttpRequestCallback callBack) {
        mHttpRequest.mHttpFile(context, file, map, what, callBack);
    }
}

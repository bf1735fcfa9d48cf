/*
 * Implements the contract's module by forwarding each call unchanged to the shared HttpUtils
 * instance, choosing executeGet, executePost with or without the string array, or executeFile. The
 * callback it receives is handed straight through, so results never pass through this class.
 */
package com.norrevex.qxz.game.mvp;

import android.content.Context;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;

import java.io.File;
import java.util.TreeMap;

public class DataModule implements DataContract.UserInfoModule {

    public void getNetData(Context context, TreeMap treeMap, int what, HttpRequestCallback callback) {
        HttpUtils.getHttpUtils().executeGet(context, treeMap, what, callback);
    }

    public void postNetData(Context context, TreeMap treeMap, int what, HttpRequestCallback callback) {
        HttpUtils.getHttpUtils().executePost(context, treeMap, what, callback);
    }
    /**
     * Same as the plain POST, but it also passes strings to executePost.
     */
    public void postNetData(Context context, TreeMap treeMap,String[] strings,int what, HttpRequestCallback callback) {
        HttpUtils.getHttpUtils().executePost(context, treeMap, strings,what, callback);
    }

    public void getFileData(Context context, File file, TreeMap treeMap, int what, HttpRequestCallback callback) {
        HttpUtils.getHttpUtils().executeFile(context, file, treeMap, what, callback);
    }


}

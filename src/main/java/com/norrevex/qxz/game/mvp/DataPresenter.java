/*
 * Sits between the view and DataModule. Each request method forwards to getModule() with the
 * presenter itself as the callback. The two callback methods then pass the module's result or
 * error on to getProxyView(), keeping the id the HTTP layer reports.
 */
package com.norrevex.qxz.game.mvp;

import android.content.Context;

import com.android.library.mvp.mvp.BasePresenter;
import com.android.library.retrofit.HttpRequestCallback;

import java.io.File;
import java.util.TreeMap;

public class DataPresenter extends BasePresenter<DataContract.UserInfoView, DataModule> implements DataContract.UserInfoPresenter, HttpRequestCallback {

    public void getNetData(Context context, TreeMap<Object, Object> treeMap, int id) {
        getModule().getNetData(context, treeMap, id, this);
    }

    public void postNetData(Context context, TreeMap<Object, Object> treeMap, int id) {
        getModule().postNetData(context, treeMap, id, this);
    }

    public void postNetData(Context context, TreeMap<Object, Object> treeMap,String[] strings, int id) {
        getModule().postNetData(context, treeMap,strings, id, this);
    }
    /**
     * The callback argument is not used; results always come back to this presenter and from there
     * to the view.
     */
    public void getFileData(Context context, File file, TreeMap treeMap, int what, HttpRequestCallback callback) {
        getModule().getFileData(context, file, treeMap, what, this);
    }

    @Override
    public void onRequestSuccess(String result, int id) {
        getProxyView().success(result, id);
    }

    @Override
    public void onRequestFail(String error, String code, int id) {
        // Reorders the arguments: the callback gives code before id, but the view expects id before
        // code.
        getProxyView().fail(error, id,code);
    }



}

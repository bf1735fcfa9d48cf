/*
 * Declares the contract for a model-view-presenter request flow. The module issues GET, POST and
 * file requests and reports to an HttpRequestCallback, and the view receives each outcome tagged
 * with an int id. The presenter interface declares only getNetData.
 */
package com.norrevex.qxz.game.mvp;

import android.content.Context;

import com.android.library.mvp.mvp.BaseModule;
import com.android.library.mvp.mvp.BaseView;
import com.android.library.retrofit.HttpRequestCallback;

import java.io.File;
import java.util.TreeMap;

public interface DataContract {

    interface UserInfoView extends BaseView {

        void success(String result, int id);

        /**
         * Argument order is error, id, code, unlike HttpRequestCallback.onRequestFail, which passes
         * code before id.
         */
        void fail(String error, int id,String code );
    }


    interface UserInfoModule extends BaseModule {
        /**
         * The presenter passes its own id argument here as what.
         */
        void getNetData(Context context, TreeMap treeMap, int what, HttpRequestCallback callback);

        void postNetData(Context context, TreeMap treeMap, int what, HttpRequestCallback callback);

        void postNetData(Context context, TreeMap treeMap,String[] strings, int what, HttpRequestCallback callback);

        void getFileData(Context context, File file, TreeMap treeMap, int what, HttpRequestCallback callback);
    }

    interface UserInfoPresenter {

        void getNetData(Context context, TreeMap<Object, Object> treeMap, int what);


    }


}

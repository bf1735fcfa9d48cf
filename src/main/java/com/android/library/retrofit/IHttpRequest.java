package com.android.library.retrofit;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

/**
 * The requests HttpUtils hands on. Every map is signed (HttpTool.getTreeCrc) before it is sent.
 */
public interface IHttpRequest {

    void mHttpGet(Context context, TreeMap map, int type, HttpRequestCallback callBack);

    void mHttpPost(Context context, TreeMap map, int type, HttpRequestCallback callBack);

    /**
     * meta goes as the query list meta[], outside the signed form.
     */
    void mHttpPost(Context context, TreeMap map, String[] meta, int type, HttpRequestCallback callBack);

    void mHttpFile(Context context, File file, TreeMap map, int type, HttpRequestCallback callBack);

    void mHttpMultiFile(Context context, List<File> file, TreeMap map, int type, HttpRequestCallback callBack);
}

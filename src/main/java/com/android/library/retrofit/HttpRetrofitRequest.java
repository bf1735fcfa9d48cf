/*
 * A single shared request object, created lazily with double-checked locking, whose constructor
 * runs the inherited build() once. Each request method passes the caller's map through
 * HttpTool.getTreeCrc and calls the matching ApiManager endpoint. It runs the call on an IO thread
 * and delivers the result on the Android main thread to a new BaseObserver. That observer turns
 * the result into HttpRequestCallback calls tagged with type.
 */
package com.android.library.retrofit;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpRetrofitRequest extends HttpRetrofit implements IHttpRequest {



    /**
     * volatile makes sure another thread never sees a reference to a half-built instance between
     * the two null checks.
     */
    private static volatile HttpRetrofitRequest INSTANCES;

    public static HttpRetrofitRequest getInstances() {
        if (INSTANCES == null) {
            synchronized (HttpRetrofitRequest.class) {
                if (INSTANCES == null) {
                    INSTANCES = new HttpRetrofitRequest();
                }
            }
        }
        return INSTANCES;
    }

    private HttpRetrofitRequest() {
        // build() runs once, from this private constructor, before any request method can use the
        // inherited apiManager.
        build();
    }

    @Override
    public void mHttpGet(Context context, TreeMap map, int type, HttpRequestCallback callBack) {
        // The map from getTreeCrc is what gets sent, not the caller's map.
        TreeMap treeCrc = HttpTool.getTreeCrc(map);
        apiManager.getData(treeCrc)
                .subscribeOn(Schedulers.io()) // RxJava 回调函数所在的线程（请求数据所在的线程）
                .observeOn(AndroidSchedulers.mainThread()) // RxJava 接受事件的线程（返回Url上处理数据的线程）
                .subscribe(new BaseObserver(context, callBack, type));
    }

    @Override
    public void mHttpPost(Context context, TreeMap map, int type, HttpRequestCallback callBack) {
        TreeMap treeCrc = HttpTool.getTreeCrc(map);
        apiManager.postData(treeCrc)
                .subscribeOn(Schedulers.io())  // RxJava 回调函数所在的线程（请求数据所在的线程）
                .observeOn(AndroidSchedulers.mainThread()) // RxJava 接受事件的线程（返回Url上处理数据的线程）
                .subscribe(new BaseObserver(context, callBack, type));
    }

    @Override
    public void mHttpPost(Context context, TreeMap map,String[] meta, int type, HttpRequestCallback callBack) {
        TreeMap treeCrc = HttpTool.getTreeCrc(map);
        apiManager.postData(treeCrc,meta)
                .subscribeOn(Schedulers.io())  // RxJava 回调函数所在的线程（请求数据所在的线程）
                .observeOn(AndroidSchedulers.mainThread()) // RxJava 接受事件的线程（返回Url上处理数据的线程）
                .subscribe(new BaseObserver(context, callBack, type));
    }

    @Override
    public void mHttpFile(Context context, File file, TreeMap map, int type, HttpRequestCallback callBack) {
        // The whole file becomes the body of one part named "avatar" and carries its own file
        // name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        TreeMap treeCrc = HttpTool.getTreeCrc(map);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Each value is sent as its toString() text in its own part. A key mapped to null throws
        // NullPointerException here.
        for (Object key : treeCrc.keySet()) {
            bodyMap.put(key.toString(), HttpTool.convertToRequestBody(treeCrc.get(key).toString()));
        }
        // subscribeOn places the upload on an IO thread, and observeOn delivers results on the
        // main thread.
        apiManager.upload(bodyMap,body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // RxJava 接受事件的线程（返回Url上处理数据的线程）
                .subscribe(new BaseObserver(context, callBack, type));

    }


    @Override
    public void mHttpMultiFile(Context context, List<File> file, TreeMap map, int type, HttpRequestCallback callBack) {

        List<MultipartBody.Part> parts = new ArrayList<>();

        // file must hold at least three entries, or get(2) throws IndexOutOfBoundsException. Parts
        // are named pic1, pic2 and pic3.
        RequestBody file1 =
                RequestBody.create(MediaType.parse("multipart/form-data"), file.get(0));
        MultipartBody.Part p1 =
                MultipartBody.Part.createFormData("pic1", file.get(0).getName(), file1);


        RequestBody file2 =
                RequestBody.create(MediaType.parse("multipart/form-data"), file.get(1));
        MultipartBody.Part p2 =
                MultipartBody.Part.createFormData("pic2", file.get(1).getName(), file2);

        RequestBody file3 =
                RequestBody.create(MediaType.parse("multipart/form-data"), file.get(2));
        MultipartBody.Part p3=
                MultipartBody.Part.createFormData("pic3", file.get(2).getName(), file3);


        // Parts keep the order pic1, pic2, pic3. Any list entries after the third are never sent.
        parts.add(p1);
        parts.add(p2);
        parts.add(p3);


        TreeMap treeCrc = HttpTool.getTreeCrc(map);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Same conversion as in mHttpFile: each value becomes a text part under its key.
        for (Object key : treeCrc.keySet()) {
            bodyMap.put(key.toString(), HttpTool.convertToRequestBody(treeCrc.get(key).toString()));
        }
        // All three files and the text parts go in a single multipart POST.
        apiManager.uploadMultipart(bodyMap,parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // RxJava 接受事件的线程（返回Url上处理数据的线程）
                .subscribe(new BaseObserver(context, callBack, type));


    }







}

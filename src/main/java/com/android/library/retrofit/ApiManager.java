/*
 * Declares the Retrofit endpoints, each against the relative path "rest/" except download. The
 * RxJava methods emit the raw response body as one String for a subscriber such as BaseObserver to
 * parse. The GET sends a query map, the POSTs send form fields, and the uploads send multipart
 * parts. download returns a plain Call.
 */
package com.android.library.retrofit;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiManager {
    //RxJava + Retrofit
    @GET("rest/")
    rx.Observable<String> getData(@QueryMap TreeMap<String, Object> map);


    @FormUrlEncoded
    @POST("rest/")
    rx.Observable<String> postData(@FieldMap Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("rest/")
    rx.Observable<String> postData(@FieldMap Map<String, String> fieldMap, @Query("meta[]") String... model);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);


    /**
     * 上传图片接口
     * map为参数，file为文件
     */
    @Multipart
    @POST("rest/")
    rx.Observable<String> upload(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);


    @Multipart
    @POST("rest/")
    rx.Observable<String> uploadMultipart(@PartMap Map<String, RequestBody> map, @Part()List<MultipartBody.Part> files);

}

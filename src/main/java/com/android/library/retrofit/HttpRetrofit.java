package com.android.library.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client and its ApiManager. Replies come as plain strings (scalars
 * converter) through RxJava 1 observables.
 */
public abstract class HttpRetrofit {

    protected ApiManager apiManager;

    protected void build() {
        // The system property api.base.url, when set, points the app at another server, e.g. the
        // API stand-in running on this machine; otherwise Constants.BASE_URL is used.
        String baseUrl = System.getProperty("api.base.url", Constants.BASE_URL);
        Retrofit retrofit = new Retrofit.Builder()
                .client(new OkHttpUtil().build())
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiManager = retrofit.create(ApiManager.class);
    }
}

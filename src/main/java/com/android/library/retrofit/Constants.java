/*
 * Holds fixed strings for the request layer: charset, the two signing method names, base URL, app
 * key and secret.
 */
package com.android.library.retrofit;

public class Constants {


    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String SIGN_METHOD_MD5 = "MD5";

    public static final String SIGN_METHOD_HMAC = "HMAC";

	/**
     * 请求根路径
     */
    public static final String BASE_URL = "http://api.example";

    public static final String APPKEY = "YOUR_APP_KEY";

    public static final String SECRET = "YOUR_APP_SECRET";

}

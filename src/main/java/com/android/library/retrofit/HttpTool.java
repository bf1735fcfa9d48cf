package com.android.library.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.library.util.MD5;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpTool {

    /**
     * Whether the active network is connected.
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The signed copy of map that is sent: map plus app_key, timestamp (Unix seconds),
     * sign_method (MD5) and sign. sign is the lowercase hex MD5 (UTF-8) of SECRET, then every
     * other key followed by its value in ascending key order, then SECRET again. map itself is
     * not changed.
     */
    public static TreeMap<String, Object> getTreeCrc(TreeMap map) {
        TreeMap<String, Object> signed = new TreeMap<String, Object>(map);
        signed.put("app_key", Constants.APPKEY);
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        signed.put("sign_method", Constants.SIGN_METHOD_MD5);
        signed.remove("sign");
        StringBuilder builder = new StringBuilder(Constants.SECRET);
        for (Map.Entry<String, Object> entry : signed.entrySet()) {
            builder.append(entry.getKey()).append(String.valueOf(entry.getValue()));
        }
        builder.append(Constants.SECRET);
        signed.put("sign", MD5.getMD5(builder.toString()));
        return signed;
    }

    /**
     * A text/plain body, for the text parts of a multipart upload.
     */
    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
}

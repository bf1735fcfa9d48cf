package com.android.library.retrofit;

/**
 * Result of one request. what is the tag the caller passed with the request, handed back
 * unchanged.
 */
public interface HttpRequestCallback {

    /**
     * result is the text of the reply's "response" object.
     */
    void onRequestSuccess(String result, int what);

    /**
     * msg is shown to the user; code is the server's error code, "1101" for an unreadable reply
     * or "1111" for a transport failure.
     */
    void onRequestFail(String msg, String code, int what);
}

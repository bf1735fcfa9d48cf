/*
 * Turns each response string or error into one call on HttpRequestCallback, with mType passed back
 * so the caller can tell requests apart. onNext reads the JSON envelope and routes it to success
 * or failure. onError maps timeouts, unknown hosts, lost network and HTTP errors to failure
 * messages with code "1111". An HTTP 503 instead opens a blocking dialog whose back key ends the
 * app.
 */
package com.android.library.retrofit;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.android.library.IApplication;
import com.android.library.R;
import com.android.library.commondialog.AlertDialog;
import com.android.library.util.MyToast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * BaseObserver for RxJava.
 */

public class BaseObserver extends Subscriber<String> {

    public static Application app;

    private HttpRequestCallback mCallBack;

    private Context mContext;

    /**
     * Passed unchanged to every callback this observer makes.
     */
    private int mType = 0;


    public BaseObserver(Context context, HttpRequestCallback callBack, int type) {
        mCallBack = callBack;
        mContext = context;
        mType = type;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without network, a toast is shown when the subscription starts.
        if (!HttpTool.hasNetwork(mContext)) {
            MyToast.showSortToast(mContext, mContext.getResources().getString(R.string.connect_error));
            onCompleted();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Network is checked again when the error arrives, so an error without network always
        // reports connect_error, whatever its type.
        if(HttpTool.hasNetwork(mContext)){
            if (e instanceof SocketTimeoutException) {
                mCallBack.onRequestFail(mContext.getResources().getString(R.string.time_out), "1111", mType);
            } else if (e instanceof UnknownHostException) {
                mCallBack.onRequestFail(mContext.getResources().getString(R.string.no_address), "1111", mType);
            } else {
                try {
                    // A non-HTTP error makes this cast throw, which lands in the catch below, and
                    // that reports e's own message. string() reads the error body once.
                    String s = ((HttpException)e).response().errorBody().string();
                    // On status 503 the callback is not called, and the server's error body is
                    // shown in a full-width dialog that cannot be cancelled.
                    if(String.valueOf( ((HttpException)e).code()).equals("503")){
                        // The whole body is shown, its line breaks included.
                        new AlertDialog.Builder(mContext).fullWith().setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // The back key ends the app through IApplication and then
                                // System.exit(0). Returning false leaves every other key to the
                                // dialog's default handling.
                                if(keyCode==KeyEvent.KEYCODE_BACK){
                                    IApplication.getInstance().exit();
                                    System.exit(0);
                                }
                                return false;
                            }
                        }).setContentView(R.layout.error_dialog).setText(R.id.error_content, s).show();

                    }else{
                        mCallBack.onRequestFail(e.getMessage(), "1111", mType);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // An error with exactly this message gets no callback at all. Any other
                    // message reaches onRequestFail.
                    if("Query map contained null value for key 'token'.".equals(e.getMessage())){

                    }else {
                        mCallBack.onRequestFail(e.getMessage(), "1111", mType);
                    }
                    e.printStackTrace();
                }

            }
        }else {
            mCallBack.onRequestFail(mContext.getResources().getString(R.string.connect_error), "1111", mType);
        }

    }


    /**
     * The body must be an object with a "response" member, which is parsed again as JSON. For
     * example, {"response":{"error":{"code":"40","msg":"x"}}} gives onRequestFail("x","40",type),
     * and {"response":{"id":1}} passes {"id":1} to onRequestSuccess. Without "response", no
     * callback fires. A parse failure or a missing code or msg gives code "1101".
     */
    @Override
    public void onNext(String s) {
        try {
            JSONObject jObj = new JSONObject(s);
            Log.e("AAAAAAA", s);
            if (jObj.has("response")) {
                String response = jObj.getString("response");
                JSONObject response_json = new JSONObject(response);
                if (response_json.has("error")) {
                    String error = response_json.getString("error");
                    JSONObject error_json = new JSONObject(error);
                    String errorCode = error_json.getString("code");
                    String errorMsg = error_json.getString("msg");
                    mCallBack.onRequestFail(errorMsg, errorCode, mType);
                } else {
                    mCallBack.onRequestSuccess(response, mType);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            mCallBack.onRequestFail("数据解析错误", "1101", mType);
        }
    }

}

package com.android.library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be asked for from any thread: off the main thread they are posted to it.
 */
public class MyToast {

    private static Toast mToast;

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A new short toast for every call.
     */
    public static void showSortToast(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One shared short toast: a call while it shows replaces its text instead of queueing
     * another toast.
     */
    public static void showTextToast(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(msg);
                }
                mToast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}

package com.android.library.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.library.R;

/**
 * Dialog showing a layout of the caller's, built with AlertDialog.Builder.
 */
public class AlertDialog extends Dialog {

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects the content layout, its texts, the window width and the cancel and key handling,
     * then creates the dialog. E.g. new Builder(context).setContentView(R.layout.x)
     * .setText(R.id.y, "text").show().
     */
    public static class Builder {

        private final Context mContext;
        private final int mThemeResId;
        private int mLayoutId;
        private boolean mCancelable = true;
        private DialogInterface.OnKeyListener mOnKeyListener;
        private final SparseArray<CharSequence> mTexts = new SparseArray<>();
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        /**
         * Uses the bklistDialog theme: no title, frame or window background.
         */
        public Builder(Context context) {
            this(context, R.style.bklistDialog);
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        public Builder setContentView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /**
         * Text for the TextView viewId of the content layout.
         */
        public Builder setText(int viewId, CharSequence text) {
            mTexts.put(viewId, text);
            return this;
        }

        /**
         * The dialog takes the full width of the screen.
         */
        public Builder fullWith() {
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * false: neither back nor a touch outside closes the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            mOnKeyListener = onKeyListener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mThemeResId);
            View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            for (int i = 0; i < mTexts.size(); i++) {
                TextView textView = view.findViewById(mTexts.keyAt(i));
                textView.setText(mTexts.valueAt(i));
            }
            dialog.setContentView(view);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            dialog.setOnKeyListener(mOnKeyListener);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}

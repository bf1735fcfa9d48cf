package com.android.library.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming less than MIN_CLICK_DELAY_TIME ms after the last one
 * it passed on.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starts one full delay back, so the first click always passes (elapsedRealtime can be small
     * just after boot).
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}

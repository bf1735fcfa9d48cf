package com.android.library.commonbanner;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px, rounded to the nearest pixel: 35dp at density 2 gives 70.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

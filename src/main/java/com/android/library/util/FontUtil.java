package com.android.library.util;

import android.content.Context;
import android.util.TypedValue;

import com.android.library.commonbanner.DensityUtil;

public class FontUtil {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * dp to px (unrounded), like CoordinateLine.dp2px: SignView passes its stroke widths,
     * radius and text size in dp.
     */
    public static float dp2px(int value, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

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
     * Despite its name this turns a dp value into px (unrounded), like CoordinateLine.px2dp:
     * SignView passes its stroke widths, radius and text size in dp.
     */
    public static float px2dp(int value, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

/*
 * Holds the default look of the dynamic line: stroke width and color, the color and radius of the
 * point circles, and a half-transparent fill color. The class has no setters, so every instance
 * carries these same defaults.
 */
package com.android.library.view.dynamicline;

import android.graphics.Color;

/**
 * Line settings read by DynamicLine.setInit. Sizes are in dp.
 */
public class DynamicBean {

    private int mLineSize = 2;

    private int mLineColor = Color.parseColor("#FF973A");

    private int mCircleColor = Color.parseColor("#FA3939");

    private int mCircleRadius = 3;

    /**
     * Fill under the line, half transparent.
     */
    private int mShadowColor = Color.parseColor("#80FF973A");

    public int getmLineSize() {
        return mLineSize;
    }

    public int getmLineColor() {
        return mLineColor;
    }

    public int getmCircleColor() {
        return mCircleColor;
    }

    public int getmCircleRadius() {
        return mCircleRadius;
    }

    public int getmShadowColor() {
        return mShadowColor;
    }
}

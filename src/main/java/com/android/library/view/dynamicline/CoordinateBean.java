package com.android.library.view.dynamicline;

import android.graphics.Color;

/**
 * Grid settings read by CoordinateLine. Sizes are in dp.
 */
public class CoordinateBean {

    /**
     * Width of the vertical lines.
     */
    private int xWidth = 1;

    private int xColor = Color.parseColor("#EDEDED");

    /**
     * Width of the horizontal lines.
     */
    private int yHeight = 1;

    private int yColor = Color.parseColor("#EDEDED");

    private int xTextColor = Color.parseColor("#999999");

    private int xTextSize = 10;

    /**
     * Number of horizontal lines; 0 means one per data row.
     */
    private int yNum = 0;

    public int getxWidth() {
        return xWidth;
    }

    public int getxColor() {
        return xColor;
    }

    public int getyHeight() {
        return yHeight;
    }

    public int getyColor() {
        return yColor;
    }

    public int getxTextColor() {
        return xTextColor;
    }

    public int getxTextSize() {
        return xTextSize;
    }

    public int getyNum() {
        return yNum;
    }
}

/*
 * Draws a grid from data given as [x, y] rows: horizontal lines labelled with y values in the left
 * padding, and vertical lines labelled with x values in the bottom padding. Each onDraw splits the
 * rows into xCoordinate and yCoordinate, then drawX computes yNum, dy and dx, and drawY uses them.
 * Those must run in that order. dx, dy and the coordinate arrays are public, and a subclass reads
 * them after this draw to place its own content.
 */
package com.android.library.view.dynamicline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CoordinateLine extends View {
    /**
     * 坐标系配置
     */
    public CoordinateBean mCoordinateBean = new CoordinateBean();
    /**
     * 控件宽度
     */
    private int mWidth;
    /**
     * 控件高度
     */
    private int mHeight;
    /**
     * x上的画笔
     */
    private Paint mXPaint = new Paint();
    /**
     * y上的画笔
     */
    private Paint mYPaint;
    /**
     * 文本坐标画笔
     */
    private Paint mXTextPaint;
    /**
     * Each row needs at least two entries; only [0] (x) and [1] (y) are read.
     */
    public float[][] data;
    public float[] xCoordinate;
    public float[] yCoordinate;
    /**
     * Number of horizontal rows: the bean's value, or one row per data point when the bean gives
     * 0.
     */
    private int yNum;
    public float dx;
    public float dy;

    public CoordinateLine(Context context) {
        this(context, null);
    }

    public CoordinateLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinateLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mXPaint.setAntiAlias(true);
        mXPaint.setDither(true);

        mXPaint.setStrokeWidth(dp2px(mCoordinateBean.getxWidth()));

        mXPaint.setColor(mCoordinateBean.getxColor());

        mYPaint = new Paint();
        mYPaint.setAntiAlias(true);
        mYPaint.setDither(true);

        mYPaint.setStrokeWidth(dp2px(mCoordinateBean.getyHeight()));

        mYPaint.setColor(mCoordinateBean.getyColor());

        mXTextPaint = new Paint();
        mXTextPaint.setAntiAlias(true);
        mXTextPaint.setDither(true);
        mXTextPaint.setColor(mCoordinateBean.getxTextColor());
        mXTextPaint.setTextSize(dp2px(mCoordinateBean.getxTextSize()));
    }

    /**
     * 单位转换 将dp转换px
     */
    public  float dp2px( int value) {
        // For example, at density 2.0 a value of 4 becomes 8 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing waits until data holds at least one row.
        if(data == null || data.length == 0){
            return;
        }
        getData();
        drawX(canvas);
        drawY(canvas);

    }

    /**
     * Rebuilds both arrays from data on every call, so rows added by setData appear on the next
     * draw.
     */
    public void getData() {
        xCoordinate = new float[data.length];
        yCoordinate = new float[data.length];
        for (int i = 0; i < data.length; i++) {
            float[] ps = data[i];
            xCoordinate[i] = ps[0];
            yCoordinate[i] = ps[1];
        }
    }

    /**
     * 画x轴
     *
     * @param canvas 画布
     */
    private void drawX(Canvas canvas) {

        /*画y*/
        if (mCoordinateBean.getyNum() == 0) {
            yNum = yCoordinate.length;
        } else {
            yNum = mCoordinateBean.getyNum();
        }

        // Integer division happens before the +1. For example, height 500 with padding 40 top and
        // 60 bottom and yNum 3 gives 400 / 3 = 133, plus 1, so dy = 134. dx is found the same way
        // from the width and the point count.
        dy = (mHeight - getPaddingBottom() - getPaddingTop()) / yNum + 1;
        // 每一列的宽度
        dx = (mWidth - getPaddingLeft() - getPaddingRight()) / xCoordinate.length + 1;
        String val;
        for (int i = 0; i < yNum; i++) {
            // The bottom row spans the full width; the rows above stop one column short of the
            // right padding.
            if (i == 0) {
                canvas.drawLine(getPaddingLeft(), mHeight - getPaddingBottom() - dy * (float) i, mWidth - getPaddingRight(),
                        mHeight - getPaddingBottom() - dy * (float) i, mYPaint);
            } else {
                canvas.drawLine(getPaddingLeft(), mHeight - getPaddingBottom() - dy * (float) i, mWidth - getPaddingRight() - dx,
                        mHeight - getPaddingBottom() - dy * (float) i, mYPaint);
            }
            // Reads yCoordinate[i] for each row, so yNum must not exceed the number of data rows.
            val = String.valueOf(yCoordinate[i]);
            Rect targetRect = new Rect();
            mXTextPaint.getTextBounds(val, 0, val.length(), targetRect);//获取文本区域

            // The value is centred in the left padding and offset by half its height so that it
            // sits on its row.
            canvas.drawText(val, getPaddingLeft() / 2 - targetRect.width() / 2,
                    mHeight - getPaddingBottom() - dy * (float) i + targetRect.height() / 2, mXTextPaint);
        }
    }

    /**
     * 画y轴
     *
     * @param canvas 画布
     */
    private void drawY(Canvas canvas) {
        // Column i is at paddingLeft + dx * i. The first column reaches the top padding, and the
        // others stop at the top row, dy * (yNum - 1) above the bottom.
        for (int i = 0; i < xCoordinate.length; i++) {
            if (i == 0) {
                canvas.drawLine(getPaddingLeft() + dx * (float) i, mHeight - getPaddingBottom(), getPaddingLeft() + dx * (float) i,
                        getPaddingTop(), mYPaint);
            } else if (i > 0) {
                canvas.drawLine(getPaddingLeft() + dx * (float) i, mHeight - getPaddingBottom(), getPaddingLeft() + dx * (float) i,
                        mHeight - (getPaddingBottom() + dy * (yNum - 1)), mYPaint);
            }
            String val = String.valueOf(xCoordinate[i]);
            Rect targetRect = new Rect();
            mXTextPaint.getTextBounds(val, 0, val.length(), targetRect);//获取文本区域

            // The label is centred under its column, with its baseline halfway into the bottom
            // padding.
            canvas.drawText(val, getPaddingLeft() - targetRect.width() / 2 + dx * (float) i,
                    mHeight - getPaddingBottom() / 2, mXTextPaint);
        }
    }

}

/*
 * Adds an animated polyline over the grid drawn by the parent, with dots on the points reached and
 * a filled area under the line. Call setData, then setInit after the view has been drawn with
 * data, because setInit builds the path from the dx and dy set in the parent's last draw. start()
 * then runs a three-second animation. Each frame shifts the phase of a dash effect to reveal more
 * of the path, and onDraw finds the tip with PathMeasure to decide which dots and which part of
 * the filled area to show.
 */
package com.android.library.view.dynamicline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;

public class DynamicLine extends CoordinateLine {
    private ValueAnimator mAnimator;
    private DashPathEffect mEffect;
    private float mFraction;
    private Paint mLinePaint = new Paint();
    private Paint mCirclePaint;
    private float mCircleRadius;
    private Paint mShadowPaint;
    private Path mPath;
    private PathMeasure mPathMeasure;
    private float length;
    float[] pos = new float[2];
    float[] tan = new float[2];
    private float xBase;
    private float yBase;
    private Path mRectPath;
    private DynamicBean mDynamicBean;

    public DynamicLine(Context context) {
        this(context, null);
    }

    public DynamicLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicLine(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);

        mShadowPaint = new Paint();
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mDynamicBean == null){
            return;
        }
        canvas.drawPath(mPath, mLinePaint);
        // mFraction goes from 1 to 0, so the tip moves from the start of the path (distance 0) to
        // its end (length).
        mPathMeasure.getPosTan((1 - mFraction) * length, pos, tan);
        canvas.drawCircle(xBase, yBase, mCircleRadius, mCirclePaint);
        for (int i = 0; i < xCoordinate.length; i++) {
            // A point's dot shows once the tip's x has reached its column.
            if (pos[0] >= (xBase + dx * i)) {
                // A y value maps to row y - 1: y = 1 lands on the baseline, and y = 3 lands 2 * dy
                // above it.
                canvas.drawCircle(xBase + dx * (float) i, yBase - dy * yCoordinate[i] + dy, mCircleRadius, mCirclePaint);
            }
        }
        // Points the tip has passed add their own vertex; unreached points all add the tip, so the
        // fill ends there.
        for (int i = 0; i < xCoordinate.length; i++) {
            if (pos[0] >= (xBase + dx * i)) {
                mRectPath.lineTo(xBase + dx * (float) i, yBase - dy * yCoordinate[i] + dy);
            } else {
                mRectPath.lineTo(pos[0], pos[1]);
            }
        }
        // Drops to the baseline below the tip, and close() returns to the origin, so the area
        // under the line gets filled.
        mRectPath.lineTo(pos[0], yBase);
        mRectPath.close();
        canvas.drawPath(mRectPath,mShadowPaint);
    }

    public void setInit(DynamicBean dynamicBean) {
        mDynamicBean = dynamicBean;
        mLinePaint.setStrokeWidth(dp2px(dynamicBean.getmLineSize()));
        mLinePaint.setColor(dynamicBean.getmLineColor());
        mLinePaint.setStyle(Paint.Style.STROKE);

        mCirclePaint.setColor(dynamicBean.getmCircleColor());

        mCircleRadius = dp2px(dynamicBean.getmCircleRadius());

        mCirclePaint.setStrokeWidth(dp2px(dynamicBean.getmLineSize()));

        mShadowPaint.setColor(dynamicBean.getmShadowColor());
        // The origin is the grid's bottom-left corner; getHeight() returns 0 before layout, which
        // would put yBase above the view.
        xBase = getPaddingLeft();
        yBase = getHeight() - getPaddingBottom();

        setLine();
        setShadow();
        // The animator is created only once. Its listener reads the length field, so a path
        // rebuilt by a later setInit still animates across its full length.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(1, 0);
            mAnimator.setDuration(3000);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFraction = (float) animation.getAnimatedValue();
                    // Dash and gap both equal the path length. A phase of length (fraction 1) puts
                    // the whole path in the gap, and a phase of 0 shows all of it.
                    mEffect = new DashPathEffect(new float[]{length, length}, mFraction * length);
                    mLinePaint.setPathEffect(mEffect);
                    invalidate();
                }
            });
        }
    }

    /**
     * setInit must run first, because it creates the animator.
     */
    public void start() {
        mAnimator.start();
    }

    /**
     * The drawn line is built by setInit from the data held at that time, so calling setData alone
     * changes only the grid.
     */
    public void setData(float[][] data) {
        this.data = data;
        invalidate();
    }

    private void setLine() {
        mPathMeasure = new PathMeasure();
        mPath = new Path();
        mPath.moveTo(xBase, yBase);
        // The path starts at the origin, not at point 0, and then joins points 1 onward.
        if (xCoordinate == null) {
            getData();
        }
        for (int i = 1; i < xCoordinate.length; i++) {
            mPath.lineTo(xBase + dx * (float) i, yBase - dy * yCoordinate[i] + dy);
        }
        mPathMeasure.setPath(mPath, false);
        // This length sets the dash intervals and the range of the tip position.
        length = mPathMeasure.getLength();
    }

    /**
     * 初始化阴影区域路径，从原点开始
     */
    private void setShadow() {
        mRectPath = new Path();
        mRectPath.moveTo(xBase, yBase);
    }
}

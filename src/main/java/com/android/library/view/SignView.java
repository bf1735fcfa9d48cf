/*
 * Draws a horizontal progress track of fourteen equal segments with circles at nodes 0, 2, 6, 10
 * and 14, and a label under each of those five nodes. setAngle stores the five labels and animates
 * mCurrentProgress from 0 to the given node count. Each update invalidates the view, and onDraw
 * repaints the grey track and labels, then overdraws in the highlight colour the part reached so
 * far. Segment width and circle radius are computed on the first draw that has labels, using the
 * size stored by onMeasure.
 */
package com.android.library.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.library.R;
import com.android.library.util.FontUtil;

import java.util.List;

public class SignView extends View {

    /**
     * Grey paint for the full track and its circles; mPaint below draws the reached part over it
     * in the highlight colour.
     */
    private Paint mDefaultPaint;
    private Paint mPaint;
    /**
     * Grey label paint; mTextPaint redraws the labels of reached nodes in the highlight colour.
     */
    private Paint mDefaultTextPaint;
    private Paint mTextPaint;

    private Context mContext;

    /**
     * Needs at least five labels, because drawText reads indices 0 to 4 for nodes 0, 2, 6, 10 and
     * 14.
     */
    private List<String> mList;
    /**
     * 大圆半径
     */
    private int mCalculateOvalRadius = 0;
    /**
     * 每小格宽度
     */
    private int mCalculateLineWidth = 0;

    /**
     * 控件宽度
     */
    private int mWidth;
    /**
     * 控件高度
     */
    private int mHeight;
    /**
     * 当前进度
     */
    private float mCurrentProgress;
    /**
     * The running progress animation, stopped by the next setAngle
     */
    private ValueAnimator mAnimator;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mDefaultPaint = new Paint();
        mDefaultPaint.setDither(true);
        mDefaultPaint.setAntiAlias(true);
        mDefaultPaint.setStrokeWidth(FontUtil.dp2px(4,context));
        mDefaultPaint.setStyle(Paint.Style.FILL);
        mDefaultPaint.setColor(context.getResources().getColor(R.color.colorEDEDED));

        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(FontUtil.dp2px(4,context));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(context.getResources().getColor(R.color.colorFF973a));

        mDefaultTextPaint = new Paint();
        mDefaultTextPaint.setDither(true);
        mDefaultTextPaint.setAntiAlias(true);
        mDefaultTextPaint.setTextSize(FontUtil.dp2px(10,context));
        mDefaultTextPaint.setColor(context.getResources().getColor(R.color.color999999));

        mTextPaint = new Paint();
        mTextPaint.setDither(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(FontUtil.dp2px(10,context));
        mTextPaint.setColor(context.getResources().getColor(R.color.colorFF973a));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size part of each spec is kept, so with wrap_content the view takes the full
        // size the parent offers.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setAngle supplies the labels.
        if (mList == null) {
            return;
        }

        // The sizes are computed only once, so a later change in width does not resize the
        // segments. For example, width 1080, no padding and height 120 give (1080 - 30) / 14 = 75
        // px per segment.
        if (mCalculateOvalRadius == 0) {
            mCalculateOvalRadius = (int) FontUtil.dp2px(4,mContext);
            mCalculateLineWidth = (mWidth - getPaddingLeft() - getPaddingRight() - mHeight / 4) / 14;
        }

        canvas.drawOval(new RectF(getPaddingLeft(), 0, getPaddingLeft() + 2 * mCalculateOvalRadius,
                2 * mCalculateOvalRadius), mDefaultPaint);

        for (int i = 0; i < 14; i++) {
            // The first segment starts exactly at the left padding; every later one extends 1dp
            // past each end so that it overlaps its neighbours.
            if (i == 0) {
                //起始端点
                canvas.drawLine(getPaddingLeft() + mCalculateLineWidth * i, mCalculateOvalRadius,
                        getPaddingLeft() + mCalculateLineWidth * (i + 1), mCalculateOvalRadius, mDefaultPaint);
            } else {
                //其他没有圆圈
                canvas.drawLine(getPaddingLeft() + mCalculateLineWidth * i - FontUtil.dip2px(mContext,1), mCalculateOvalRadius,
                        getPaddingLeft() + mCalculateLineWidth * (i + 1) + FontUtil.dip2px(mContext,1), mCalculateOvalRadius, mDefaultPaint);
            }

            // The circle goes at i + 1, so these four cases place circles at nodes 2, 6, 10 and
            // 14.
            if (i == 1 || i == 5 || i == 9 || i == 13) {
                canvas.drawOval(new RectF(getPaddingLeft() + mCalculateLineWidth * (i + 1), 0,
                        getPaddingLeft() + mCalculateLineWidth * (i + 1) + 2 * mCalculateOvalRadius, 2 * mCalculateOvalRadius), mDefaultPaint);
            }
        }

        // All five labels are drawn grey first; the loop further down overdraws the reached ones.
        for (int i = 0; i < 15; i++) {
            if (i == 0 || i == 2 || i == 6 || i == 10 || i == 14) {
                drawText(canvas,i,mDefaultTextPaint);
            }
        }

        //画进度
        canvas.drawOval(new RectF(getPaddingLeft(), 0, getPaddingLeft() + 2 * mCalculateOvalRadius,
                2 * mCalculateOvalRadius), mPaint);

        // The line grows smoothly because progress is a float, but circles and labels use i <=
        // progress and light up only once progress reaches their node. For example, 5.9 lights
        // nodes 0 and 2, and 6.0 adds node 6.
        if (mCurrentProgress > 0) {
            canvas.drawLine(getPaddingLeft() + mHeight / 8 - FontUtil.dip2px(mContext,1), mCalculateOvalRadius,
                    getPaddingLeft() + mCalculateLineWidth * mCurrentProgress + FontUtil.dip2px(mContext,2), mCalculateOvalRadius, mPaint);

            for (int i = 0; i <= mCurrentProgress; i++) {
                if (i == 2 || i == 6 || i == 10 || i == 14) {
                        canvas.drawOval(new RectF(getPaddingLeft() + mCalculateLineWidth * i, 0,
                                getPaddingLeft() + mCalculateLineWidth * i + 2 * mCalculateOvalRadius, 2 * mCalculateOvalRadius), mPaint);
                }
            }
        }

        for (int i = 0; i <= mCurrentProgress; i++) {
            if (i == 0 || i == 2 || i == 6 || i == 10 || i == 14) {
                drawText(canvas,i,mTextPaint);
            }
        }

    }

    /**
     * 增加当前进度
     *
     * @param angle 当前进度
     */
    public void setAngle(int angle, List<String> list) {
        // Replaces the labels and animates progress from 0 to angle over one second. Each call
        // stops the previous animator and starts a new one from 0.
        mList = list;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Progress is counted in segments, from 0 to 14, so an angle of 6 animates the highlight
        // up to the third circle.
        ValueAnimator animator = ObjectAnimator.ofFloat(0, angle);
        mAnimator = animator;
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the new value and triggers onDraw, which reads it.
                mCurrentProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Callers pass only 0, 2, 6, 10 or 14; any other index leaves str null.
     */
    public void drawText(Canvas canvas,int i,Paint paint){
        String str = null;
        if (i == 0) {
            str = mList.get(0);
        }else if (i == 2){
            str = mList.get(1);
        }else if (i == 6){
            str = mList.get(2);
        }else if (i == 10){
            str = mList.get(3);
        }else if (i == 14){
            str = mList.get(4);
        }

        float len = paint.measureText(str);
        // The label is centred on x = node position + mHeight / 8, and its baseline sits three
        // circle diameters below the top.
        canvas.drawText(str, getPaddingLeft() + mCalculateLineWidth * i + mHeight / 8 - len / 2, mCalculateOvalRadius * 6,paint);
    }
}

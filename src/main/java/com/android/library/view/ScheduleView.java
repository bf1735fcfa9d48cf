/*
 * Draws a gauge made of two concentric arcs, a solid outer arc and a dashed inner one, each
 * covering 210 degrees from 165. Red copies of both arcs are drawn over them up to the progress
 * sweep, followed by a red dot and a rotated pointer bitmap at the current angle. onMeasure sets
 * the padding and the drawable size that onDraw reads. setAngle sets the red sweep at once, then
 * animates the dot and pointer from the start of the arc to the same angle over one second,
 * redrawing each frame.
 */
package com.android.library.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.android.library.R;

public class ScheduleView extends View {

        private int mWidth;
        private int mHeight;
        private Paint mPaint;
        private Paint mImaginaryPaint;//虚线画笔
        private Paint mRealPaint;
        private Paint mRealImaginaryPaint;//虚线画笔

        private Paint mPointPaint;

        /**
         * Angles follow Canvas.drawArc: degrees measured clockwise from the positive x axis. 165
         * is where the arc starts, so the dot starts there.
         */
        private int mCurrentAngle = 165;

        private int mSweepAngle = 0;

        /**
         * Left padding plus half the 1dp stroke, used for every side.
         */
        private float padding;

        private float mRadius = dp2px(4);

        /**
         * Pointer image; onDraw makes a rotated copy of it on each draw.
         */
        private Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.pointer);

        public ScheduleView(Context context) {
            this(context,null);
        }

        public ScheduleView(Context context, AttributeSet attrs) {
            this(context, attrs,0);
        }

        public ScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            mPaint = getPaint(mPaint);
            mPaint.setColor(Color.parseColor("#ffb776"));
            mImaginaryPaint = getPaint(mImaginaryPaint);
            mImaginaryPaint.setColor(Color.parseColor("#ffb776"));

            mImaginaryPaint.setPathEffect(new DashPathEffect(new float[]{dp2px(4), dp2px(4)}, 0));

            mRealPaint = getPaint(mRealPaint);
            mRealPaint.setColor(Color.parseColor("#ff0000"));
            mRealImaginaryPaint = getPaint(mRealImaginaryPaint);
            mRealImaginaryPaint.setColor(Color.parseColor("#ff0000"));
            mRealImaginaryPaint.setPathEffect(new DashPathEffect(new float[]{dp2px(4), dp2px(4)}, 0));

            mPointPaint = new Paint();
            mPointPaint.setAntiAlias(true);
            mPointPaint.setDither(true);
            mPointPaint.setColor(Color.RED);

        }

        /**
         * The argument is never read; each call returns a new anti-aliased 1dp stroke paint.
         */
        private Paint getPaint(Paint paint){
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeWidth(dp2px(1));
            paint.setStyle(Paint.Style.STROKE);
            return paint;
        }

        /**
         * Converts dp to pixels with the display density; for example, 4dp at density 2 is 8px.
         */
        private float dp2px(float value){
            return TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,getResources().getDisplayMetrics());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            padding = getPaddingLeft() + dp2px(1)/2f;
            // For example, a 200px width with padding 1 gives mWidth 198, and onDraw's rectangle
            // then spans x 1 to 197.
            mWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - 2* padding);
            mHeight = (int) (MeasureSpec.getSize(heightMeasureSpec) - 2* padding);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            //未使用颜色
            final RectF rectF = new RectF(padding,padding,mWidth-padding,mHeight-padding);
            // Sweeping 210 degrees from 165 ends at 375, which is 15 degrees. The arc passes over
            // the top and leaves the bottom open.
            canvas.drawArc(rectF,165,210,false,mPaint);

            // The dashed arc is inset 8dp on every side of the outer arc.
            final RectF imaginaryRectF = new RectF(padding+dp2px(8),padding+dp2px(8),mWidth-dp2px(8)-padding,mHeight-dp2px(8)-padding);
            canvas.drawArc(imaginaryRectF,165,210,false,mImaginaryPaint);



                //使用颜色
            final RectF usageRectF = new RectF(padding,padding,mWidth-padding,mHeight-padding);
            // The +1 means a sweep of 0 still draws a one-degree mark.
            canvas.drawArc(usageRectF,165,mSweepAngle + 1,false,mRealPaint);

            final RectF usageImaginaryRectF = new RectF(padding+dp2px(8),padding+dp2px(8),mWidth-dp2px(8)-padding,mHeight-dp2px(8)-padding);
            canvas.drawArc(usageImaginaryRectF,165,mSweepAngle + 1,false,mRealImaginaryPaint);

            //当前角度处的圆点
            canvas.drawCircle(
                    (mWidth/2)*(1 + (float) Math.cos(mCurrentAngle * Math.PI / 180))
                            - mRadius * (float) Math.cos(mCurrentAngle * Math.PI / 180),
                    (mHeight/2)*(1 + (float) Math.sin(mCurrentAngle * Math.PI / 180))
                            - mRadius * (float) Math.sin(mCurrentAngle * Math.PI / 180),
                    mRadius,
                    mPointPaint);

            //指针图片位置及旋转
            float x = (mWidth/2)*(1 + (float) Math.cos(mCurrentAngle * Math.PI / 180))
                    - mRadius *5* (float) Math.cos(mCurrentAngle * Math.PI / 180);
            // Like the dot above, the pointer lies on an ellipse about (mWidth/2, mHeight/2),
            // pulled 5*mRadius inward along the angle. At 270 degrees cos is 0 and sin is -1, so x
            // = mWidth/2 and y = 5*mRadius, straight above the centre.
            float y = (mHeight/2)*(1 + (float) Math.sin(mCurrentAngle * Math.PI / 180))
                    - mRadius *5* (float) Math.sin(mCurrentAngle * Math.PI / 180);
            Matrix matrix = new Matrix();
            // The image is unrotated at 260 degrees; at the starting angle of 165 it turns by -95.
            matrix.postRotate((mCurrentAngle-260));
            // The rotated copy's size is the bounding box of the rotated image, which is why the
            // next line centres it using the copy's own width and height.
            Bitmap pointer = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(), bitmap.getHeight(),
                    matrix,true);
            canvas.drawBitmap(pointer,x-pointer.getWidth()/2,y-pointer.getHeight()/2,null);
        }

        public void setAngle(int angle){

            // The red arcs jump to the final sweep straight away, while the dot and pointer catch
            // up through the animator.
            mSweepAngle = angle;
            // Animates a float from 0 to angle over 1000 ms.
            final ValueAnimator animator = ObjectAnimator.ofFloat(0, angle);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        // The cast truncates toward zero. An angle of 210 leaves the dot at 375,
                        // which cos and sin treat as 15.
                        mCurrentAngle = (int) (165 + value);
                        invalidate();
                }
            });
            animator.start();
        }
}

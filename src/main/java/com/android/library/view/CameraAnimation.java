/*
 * Rotates a view about its vertical axis in 3D, moving linearly from the start angle to the end
 * angle as the animation runs. initialize stores the view's centre and creates the Camera, so it
 * must run before applyTransformation. Each frame builds a rotation matrix from the Camera and
 * shifts it so the turn pivots on the view's centre rather than its top-left corner.
 */
package com.android.library.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 动画类 绕Y轴旋转
 */
public class CameraAnimation extends Animation {

       private float mFromDegrees;//起始角度
       private float mToDegrees;//结束角度
       private float mCenterX;
       private float mCenterY;
       private Camera mCamera;

       public CameraAnimation(float fromDegrees, float toDegrees) {
            this.mFromDegrees = fromDegrees;
            this.mToDegrees = toDegrees;
       }

       @Override
       public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Integer division: a width of 101 gives a centre of 50, not 50.5.
            mCenterX = width / 2;
            mCenterY = height / 2;
            mCamera  = new Camera();
       }

       @Override
       protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            //以y轴为中心旋转
            final float fromDegrees = mFromDegrees;
            // Linear interpolation: from 0 to 180 at interpolatedTime 0.5 gives 90 degrees.
            float degrees = fromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
            final Matrix matrix = t.getMatrix();
            // save and restore keep each frame's rotation from adding to the previous one on the
            // shared Camera.
            mCamera.save();
            mCamera.rotateY(degrees);//y轴旋转
            mCamera.getMatrix(matrix);
            mCamera.restore();
            //设置翻转中心点
            matrix.preTranslate(-mCenterX,-mCenterY);
            // The pre-translate above moves the centre to the origin before the rotation, and this
            // moves it back, so the view turns about its centre.
            matrix.postTranslate(mCenterX,mCenterY);
       }
}

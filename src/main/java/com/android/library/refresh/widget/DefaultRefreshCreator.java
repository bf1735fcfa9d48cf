/*
 * Builds the pull-to-refresh header, an image with a frame animation plus a status label, and
 * updates both from the pull, refreshing and stop callbacks. getRefreshView must run first,
 * because it creates the views and the animation that the other methods use.
 */
package com.android.library.refresh.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.R;

public class DefaultRefreshCreator extends RefreshViewCreator {

    private AnimationDrawable mAnimationDrawable;
    private View mRefreshIv;
    private TextView mRefreshTv;
    /**
     * When true, the label turns white as the header is built, because the constructor sets this
     * before getRefreshView reads it.
     */
    private boolean isDefault = false;
    public DefaultRefreshCreator(boolean isDefault){
        this.isDefault = isDefault;
    }
    @Override
    public View getRefreshView(Context context, ViewGroup parent) {
        View header = LayoutInflater.from(context).inflate(R.layout.layout_refresh_header_view, parent, false);
        mRefreshIv = header.findViewById(R.id.refresh_iv);
        mRefreshTv = header.findViewById(R.id.refresh_tv);
        mRefreshIv.setBackgroundResource(R.drawable.zhuan_qianbi_anim);
        // The background set just above is cast to AnimationDrawable, so the drawable resource has
        // to be a frame animation.
        mAnimationDrawable = (AnimationDrawable) mRefreshIv.getBackground();
        if(isDefault){
            mRefreshTv.setTextColor(Color.WHITE);
        }
        return header;
    }

    @Override
    public void onPull(int currentDragHeight, int loaderHeight, int targetHeight) {

        if (mAnimationDrawable != null) {
            mAnimationDrawable.selectDrawable(0);
            mAnimationDrawable.stop();
            mRefreshTv.setText("松开刷新");
        }
    }

    @Override
    public void onRefreshing() {
        // The isRunning check stops repeated calls from restarting the animation, and the label
        // changes only when the animation actually starts.
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
            mRefreshTv.setText("刷新中");
        }
    }

    @Override
    public void onStopRefresh() {

        if (mAnimationDrawable != null) {
            mAnimationDrawable.selectDrawable(0);
            mAnimationDrawable.stop();
            mRefreshTv.setText("刷新完成");
        }
        mRefreshIv.clearAnimation();
    }

    public TextView getRefreshTv() {
        return mRefreshTv;
    }
}

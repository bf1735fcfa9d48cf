/*
 * A horizontal scroller that expects one inflated child layout and sends added and removed views
 * into that layout rather than into itself. onFinishInflate captures that child, so addChildView
 * and deleteChildView do nothing before inflation or when there is no child. setCurrentPosition
 * scrolls to an item after a short delay, assuming all items are the same width.
 */
package com.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.List;

/**
 * 只允许一个子布局的HorizontalScrollView，子View添加到该子布局中
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

        private ViewGroup mParentGroup;

        public MyHorizontalScrollView(Context context) {
            this(context,null);
        }

        public MyHorizontalScrollView(Context context, AttributeSet attrs) {
            this(context, attrs,0);
        }

        public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            // More than one child throws. With no children, getChildAt(0) returns null and
            // mParentGroup stays null. A child that is not a ViewGroup fails the cast.
            if(getChildCount() > 1){
                    throw new RuntimeException("HorizontalScrollView only allows the existence of a sub view");
            }
            mParentGroup = (ViewGroup) getChildAt(0);
        }

        /**
         * 添加子View
         */
        public void addChildView(List<View> viewList){
            if(mParentGroup != null){
                    // A null or empty list adds nothing. Otherwise views are appended in list
                    // order.
                    if(viewList != null && viewList.size() > 0){
                            for(View view : viewList){
                                mParentGroup.addView(view);
                            }
                    }
            }
        }

        /**
         * 删除所有子View
         */
        public void deleteChildView(){
            if(mParentGroup != null){
                    if(mParentGroup.getChildCount() > 0){
                            mParentGroup.removeAllViews();
                    }
            }
        }

        /**
         * 跳转到指定位置
         * 默认每个Item宽度一样
         * @param itemWidth Item 宽度
         */
        public void setCurrentPosition(final int position,final int itemWidth){
            // The scroll runs 100 ms later on the UI thread, not at the time of the call.
            postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            if(itemWidth == 0) return;
                            // position counts from 1: position 3 with itemWidth 120 scrolls to x =
                            // 240, the left edge of the third item. A width of 0 returned early
                            // above.
                            scrollTo((position - 1) * itemWidth, 0);
                            requestLayout();
                    }
            },100);
        }
}

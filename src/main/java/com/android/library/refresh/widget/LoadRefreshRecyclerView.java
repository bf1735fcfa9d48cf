package com.android.library.refresh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RefreshRecyclerView that also loads more. The view of the LoadViewCreator is the last row
 * while load more is enabled; pulling up once the list is at its end lifts it, and letting go
 * after it has been pulled more than its own height loads: onLoad is called, and no other load
 * starts until onStopLoad.
 */
public class LoadRefreshRecyclerView extends RefreshRecyclerView {

    /**
     * Footer at rest.
     */
    private static final int LOAD_STATUS_NORMAL = 0x0011;
    /**
     * Footer pulled up less than its height; letting go does nothing.
     */
    private static final int LOAD_STATUS_PULL_UP_LOAD = 0x0022;
    /**
     * Footer pulled up more than its height; letting go loads.
     */
    private static final int LOAD_STATUS_LOOSEN_LOADING = 0x0033;
    /**
     * Loading until onStopLoad.
     */
    private static final int LOAD_STATUS_LOADING = 0x0044;

    private LoadViewCreator mLoadCreator;
    private View mLoadView;
    private int mLoadViewHeight = 0;
    private int mCurrentLoadStatus = LOAD_STATUS_NORMAL;
    private OnLoadMoreListener mListener;
    private float mFingerDownY;
    private boolean mCurrentLoadDrag = false;
    private boolean mLoadMoreEnable = true;
    private ValueAnimator mLoadAnimator;

    public LoadRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public LoadRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Supplies the footer. May come before or after setAdapter.
     */
    public void addLoadViewCreator(LoadViewCreator loadCreator) {
        mLoadCreator = loadCreator;
        mLoadView = null;
        mLoadViewHeight = 0;
        addLoadView();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * false removes the footer and stops loading by pulling; true (the default) brings it back.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
        addLoadView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        addLoadView();
    }

    private void addLoadView() {
        if (mLoadCreator == null || mWrapAdapter == null) {
            return;
        }
        if (mLoadView == null) {
            mLoadView = mLoadCreator.getLoadView(getContext(), this);
        }
        mWrapAdapter.setFooterView(mLoadMoreEnable ? mLoadView : null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFingerDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentLoadDrag) {
                    restoreLoadView();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (!mCurrentLoadDrag && !canPullUp()) {
                // The pull is measured from where the end of the list was reached. A pull that has
                // started goes on until the finger is lifted, though the footer's growing margin
                // lets the list scroll down.
                mFingerDownY = e.getRawY();
            } else {
                int distanceY = (int) ((mFingerDownY - e.getRawY()) * mDragIndex);
                if (distanceY > 0 || mCurrentLoadDrag) {
                    if (!mCurrentLoadDrag && mLoadAnimator != null) {
                        mLoadAnimator.cancel();
                    }
                    int marginBottom = setLoadViewMarginBottom(distanceY);
                    updateLoadStatus(marginBottom);
                    mCurrentLoadDrag = true;
                    // Keeps the footer on the bottom edge while its margin grows.
                    scrollToPosition(getAdapter().getItemCount() - 1);
                    return true;
                }
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * At the end of the list, with load more enabled, a measured footer, and no load or pull of
     * the refresh header running.
     */
    private boolean canPullUp() {
        if (mLoadView != null && mLoadViewHeight <= 0) {
            // The footer scrolls in without a layout pass of this list: its height is taken here.
            mLoadViewHeight = mLoadView.getMeasuredHeight();
        }
        return mLoadMoreEnable && mLoadView != null && mLoadViewHeight > 0
                && mCurrentLoadStatus != LOAD_STATUS_LOADING
                && !mCurrentDrag
                && !canScrollVertically(1);
    }

    private void updateLoadStatus(int distanceY) {
        if (distanceY <= 0) {
            mCurrentLoadStatus = LOAD_STATUS_NORMAL;
        } else if (distanceY > mLoadViewHeight) {
            mCurrentLoadStatus = LOAD_STATUS_LOOSEN_LOADING;
        } else {
            mCurrentLoadStatus = LOAD_STATUS_PULL_UP_LOAD;
        }
        if (mLoadCreator != null) {
            mLoadCreator.onPull(distanceY, mLoadViewHeight, mLoadViewHeight);
        }
    }

    /**
     * On release: loads if the footer was pulled far enough; the footer drops back either way.
     */
    private void restoreLoadView() {
        mCurrentLoadDrag = false;
        int currentBottomMargin = ((ViewGroup.MarginLayoutParams) mLoadView.getLayoutParams()).bottomMargin;
        animateLoadViewMarginBottom(currentBottomMargin, 0);
        if (mCurrentLoadStatus == LOAD_STATUS_LOOSEN_LOADING) {
            mCurrentLoadStatus = LOAD_STATUS_LOADING;
            if (mLoadCreator != null) {
                mLoadCreator.onLoading();
            }
            if (mListener != null) {
                mListener.onLoad();
            }
        } else {
            mCurrentLoadStatus = LOAD_STATUS_NORMAL;
        }
    }

    /**
     * Ends a load: the creator shows its resting state and pulling may load again.
     */
    public void onStopLoad() {
        if (mLoadView == null) {
            return;
        }
        if (mCurrentLoadStatus == LOAD_STATUS_LOADING) {
            mCurrentLoadStatus = LOAD_STATUS_NORMAL;
        }
        if (mLoadCreator != null) {
            mLoadCreator.onStopLoad();
        }
    }

    private void animateLoadViewMarginBottom(int from, int to) {
        if (mLoadAnimator != null) {
            mLoadAnimator.cancel();
        }
        mLoadAnimator = ValueAnimator.ofInt(from, to).setDuration(200);
        mLoadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setLoadViewMarginBottom((int) animation.getAnimatedValue());
            }
        });
        mLoadAnimator.start();
    }

    /**
     * Sets the footer's bottom margin, never below 0; returns the margin set.
     */
    private int setLoadViewMarginBottom(int marginBottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLoadView.getLayoutParams();
        if (marginBottom < 0) {
            marginBottom = 0;
        }
        params.bottomMargin = marginBottom;
        mLoadView.setLayoutParams(params);
        return marginBottom;
    }

    public interface OnLoadMoreListener {
        void onLoad();
    }
}

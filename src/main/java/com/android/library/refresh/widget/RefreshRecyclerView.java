package com.android.library.refresh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with pull-to-refresh. The view of the RefreshViewCreator is the first row, kept
 * hidden by a negative top margin; pulling down at the top of the list uncovers it, and letting
 * go once it is fully shown refreshes: onRefresh is called and the header stays until
 * onStopRefresh. The layout manager must be set before the adapter, since the header is inflated
 * into this list when the adapter comes.
 */
public class RefreshRecyclerView extends RecyclerView {

    /**
     * Header hidden.
     */
    private static final int REFRESH_STATUS_NORMAL = 0x0011;
    /**
     * Header partly pulled out; letting go hides it again.
     */
    private static final int REFRESH_STATUS_PULL_DOWN_REFRESH = 0x0022;
    /**
     * Header fully pulled out; letting go refreshes.
     */
    private static final int REFRESH_STATUS_LOOSEN_REFRESHING = 0x0033;
    /**
     * Refreshing until onStopRefresh.
     */
    private static final int REFRESH_STATUS_REFRESHING = 0x0044;

    /**
     * The finger's travel is scaled by this, so the header moves slower than the finger.
     */
    protected float mDragIndex = 0.35f;

    protected WrapRecyclerAdapter mWrapAdapter;

    private RefreshViewCreator mRefreshCreator;
    private View mRefreshView;
    private int mRefreshViewHeight = 0;
    private int mCurrentRefreshStatus = REFRESH_STATUS_NORMAL;
    private OnRefreshListener mListener;
    private float mFingerDownY;
    /**
     * True while a pull of the header is under way.
     */
    protected boolean mCurrentDrag = false;
    private ValueAnimator mRefreshAnimator;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Supplies the header. May come before or after setAdapter.
     */
    public void addRefreshViewCreator(RefreshViewCreator refreshCreator) {
        mRefreshCreator = refreshCreator;
        mRefreshView = null;
        mRefreshViewHeight = 0;
        addRefreshView();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
        }
        mWrapAdapter = adapter == null ? null : new WrapRecyclerAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        addRefreshView();
    }

    private void addRefreshView() {
        if (mRefreshCreator == null || mWrapAdapter == null) {
            return;
        }
        if (mRefreshView == null) {
            mRefreshView = mRefreshCreator.getRefreshView(getContext(), this);
        }
        mWrapAdapter.setHeaderView(mRefreshView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header's height is known once it has been measured; then it is hidden. One pixel
        // stays in the list so the list still counts as scrolled to its top.
        if (mRefreshView != null && mRefreshViewHeight <= 0 && mRefreshView.getMeasuredHeight() > 0) {
            mRefreshViewHeight = mRefreshView.getMeasuredHeight();
            setRefreshViewMarginTop(-mRefreshViewHeight + 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFingerDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentDrag) {
                    restoreRefreshView();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (!mCurrentDrag && !canPullDown()) {
                // The pull is measured from where the top of the list was reached. A pull that has
                // started goes on until the finger is lifted, though the header it uncovers lets
                // the list scroll up.
                mFingerDownY = e.getRawY();
            } else {
                int distanceY = (int) ((e.getRawY() - mFingerDownY) * mDragIndex);
                if (distanceY > 0 || mCurrentDrag) {
                    if (!mCurrentDrag && mRefreshAnimator != null) {
                        // A new pull takes over from a header still sliding back.
                        mRefreshAnimator.cancel();
                    }
                    int marginTop = setRefreshViewMarginTop(distanceY - mRefreshViewHeight);
                    updateRefreshStatus(marginTop);
                    mCurrentDrag = true;
                    return true;
                }
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * At the top of the list, with a measured header and no refresh running.
     */
    private boolean canPullDown() {
        return mRefreshView != null && mRefreshViewHeight > 0
                && mCurrentRefreshStatus != REFRESH_STATUS_REFRESHING
                && !canScrollVertically(-1);
    }

    private void updateRefreshStatus(int marginTop) {
        if (marginTop <= -mRefreshViewHeight + 1) {
            mCurrentRefreshStatus = REFRESH_STATUS_NORMAL;
        } else if (marginTop < 0) {
            mCurrentRefreshStatus = REFRESH_STATUS_PULL_DOWN_REFRESH;
        } else {
            mCurrentRefreshStatus = REFRESH_STATUS_LOOSEN_REFRESHING;
        }
        if (mRefreshCreator != null) {
            mRefreshCreator.onPull(marginTop + mRefreshViewHeight, mRefreshViewHeight, mRefreshViewHeight);
        }
    }

    /**
     * On release: refreshes if the header was fully out (it then stays shown), else hides it.
     */
    private void restoreRefreshView() {
        mCurrentDrag = false;
        int currentTopMargin = ((ViewGroup.MarginLayoutParams) mRefreshView.getLayoutParams()).topMargin;
        if (mCurrentRefreshStatus == REFRESH_STATUS_LOOSEN_REFRESHING) {
            mCurrentRefreshStatus = REFRESH_STATUS_REFRESHING;
            if (mRefreshCreator != null) {
                mRefreshCreator.onRefreshing();
            }
            animateRefreshViewMarginTop(currentTopMargin, 0);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else {
            mCurrentRefreshStatus = REFRESH_STATUS_NORMAL;
            animateRefreshViewMarginTop(currentTopMargin, -mRefreshViewHeight + 1);
        }
    }

    /**
     * Ends a refresh: the creator shows its finished state and the header slides away (unless
     * the user is pulling it right now).
     */
    public void onStopRefresh() {
        if (mRefreshView == null) {
            return;
        }
        if (mCurrentRefreshStatus == REFRESH_STATUS_REFRESHING) {
            mCurrentRefreshStatus = REFRESH_STATUS_NORMAL;
        }
        if (mRefreshCreator != null) {
            mRefreshCreator.onStopRefresh();
        }
        if (!mCurrentDrag && mRefreshViewHeight > 0) {
            int currentTopMargin = ((ViewGroup.MarginLayoutParams) mRefreshView.getLayoutParams()).topMargin;
            animateRefreshViewMarginTop(currentTopMargin, -mRefreshViewHeight + 1);
        }
    }

    private void animateRefreshViewMarginTop(int from, int to) {
        if (mRefreshAnimator != null) {
            mRefreshAnimator.cancel();
        }
        mRefreshAnimator = ValueAnimator.ofInt(from, to).setDuration(200);
        mRefreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRefreshViewMarginTop((int) animation.getAnimatedValue());
            }
        });
        mRefreshAnimator.start();
    }

    /**
     * Sets the header's top margin, never above the hidden position; returns the margin set.
     */
    private int setRefreshViewMarginTop(int marginTop) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshView.getLayoutParams();
        if (marginTop < -mRefreshViewHeight + 1) {
            marginTop = -mRefreshViewHeight + 1;
        }
        params.topMargin = marginTop;
        mRefreshView.setLayoutParams(params);
        return marginTop;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}

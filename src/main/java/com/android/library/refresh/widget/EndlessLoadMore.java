/*
 * Scroll listener that asks for the next page when a scroll-state change finds the last item of a
 * LinearLayoutManager list visible. A subclass implements onLoadMore, and the caller reports back
 * through loadingDone, which clears the busy flag and sets whether more data exists.
 */
package com.android.library.refresh.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessLoadMore extends RecyclerView.OnScrollListener {

    /**
     * Starts false, so nothing loads until setHasMore(true) or loadingDone(true) is called.
     */
    private boolean mHasMore = false;
    private int mVisibleThreshold = 3;
    private boolean isLoading = false;

    private void scroll(int visibleItemCount, int totalItemCount, int lastVisibleItem) {
        // With 20 items, this fires only when the last visible position is 19. An empty list also
        // matches, because the reported position is -1.
        if (!isLoading && mHasMore && lastVisibleItem == totalItemCount - 1) {
            isLoading = true;
            onLoadMore();
        }

    }

    public void loadingDone(boolean hasMore) {
        this.isLoading = false;
        this.mHasMore = hasMore;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public abstract void onLoadMore();


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = manager.getItemCount();
            int lastVisibleItem = manager.findLastVisibleItemPosition();
            scroll(visibleItemCount, totalItemCount, lastVisibleItem);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    public void setHasMore(boolean hasMore){
        this.mHasMore = hasMore;
    }
}

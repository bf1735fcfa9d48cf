/*
 * Shows the inner adapter's rows between an optional header row and an optional footer row, each
 * counting as one position only while its view is set. Positions are mapped down by the header
 * count before they reach the inner adapter. The observer maps the inner adapter's change notices
 * back up by the same amount. The constructor registers that observer, and release removes it
 * again.
 */
package com.android.library.refresh.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Wraps the list's own adapter with an optional header row (the refresh view) before its rows
 * and an optional footer row (the load view) after them. Changes the inner adapter reports are
 * passed on, shifted past the header.
 */
class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of the two extra rows, far from the small types adapters use.
     */
    private static final int TYPE_HEADER = 10000000;
    private static final int TYPE_FOOTER = 20000000;

    private final RecyclerView.Adapter mAdapter;
    private View mHeaderView;
    private View mFooterView;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Shift by the header row: with a header, an inner change at positions 0..2 is
            // reported at 1..3.
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // notifyItemMoved moves only a single item, so a block move of several items falls
            // back to a full refresh.
            if (itemCount == 1) {
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            } else {
                notifyDataSetChanged();
            }
        }
    };

    WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(mObserver);
    }

    /**
     * Stops listening to the inner adapter (when the list gets another one).
     */
    void release() {
        mAdapter.unregisterAdapterDataObserver(mObserver);
    }

    /**
     * null removes the header.
     */
    void setHeaderView(View headerView) {
        if (mHeaderView != headerView) {
            mHeaderView = headerView;
            // Adding or removing a row shifts every later position, so the whole list is refreshed
            // rather than sending a single insert.
            notifyDataSetChanged();
        }
    }

    /**
     * null removes the footer.
     */
    void setFooterView(View footerView) {
        if (mFooterView != footerView) {
            mFooterView = footerView;
            notifyDataSetChanged();
        }
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private int getFooterCount() {
        return mFooterView == null ? 0 : 1;
    }

    private boolean isHeader(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooter(int position) {
        // With a header and 5 inner rows, position 6 is the footer. getItemCount leaves that slot
        // out when no footer view is set.
        return position >= getHeaderCount() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        // An inner view type equal to TYPE_HEADER or TYPE_FOOTER would be taken for the header or
        // footer when holders are created.
        return mAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the current header
            // view.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty payloads make the inner adapter do a full bind.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The header and footer views are set up by whoever supplied them, so they get no binding
        // here.
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        mAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
    }

    @Override
    public int getItemCount() {
        // A header, 5 inner rows and a footer give 7 positions.
        return getHeaderCount() + mAdapter.getItemCount() + getFooterCount();
    }
}

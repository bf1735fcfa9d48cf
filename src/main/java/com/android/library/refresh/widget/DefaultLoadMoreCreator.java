/*
 * Supplies the footer view for pull-up loading: it inflates a layout and keeps the footer's label
 * so that the pull, loading and stop callbacks can change the status text in place.
 */
package com.android.library.refresh.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.R;

public class DefaultLoadMoreCreator extends LoadViewCreator {

    /**
     * Only getLoadView assigns this, so getLoadView must run before onPull, onLoading, onStopLoad
     * or setTextColor.
     */
    TextView loadText;

    @Override
    public View getLoadView(Context context, ViewGroup parent) {
        View footView = LayoutInflater.from(context).inflate(R.layout.layout_load_footer_view,parent,false);
        loadText = footView.findViewById(R.id.load_text);
        return footView;
    }

    @Override
    public void onPull(int y, int loaderHeight, int targetHeight) {
        if(y > loaderHeight){
            loadText.setText("松开即可刷新");
        }
    }

    @Override
    public void onLoading() {
        loadText.setText("正在加载...");
    }

    @Override
    public void onStopLoad() {
        loadText.setText("上拉可加载更多数据");
    }

    public void setTextColor(int color) {
        loadText.setTextColor(color);
    }
}

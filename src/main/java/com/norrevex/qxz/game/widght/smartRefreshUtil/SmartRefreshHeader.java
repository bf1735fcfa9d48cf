/*
 * Pull-down header for the SmartRefresh layout: one centred grey-set text view in a header at
 * least 60dp tall. The layout calls onStateChanged as the pull moves between states, and that call
 * rewrites the text. When refreshing ends, the layout calls onFinish, which shows the outcome and
 * returns how long the layout waits before closing the header.
 */
package com.norrevex.qxz.game.widght.smartRefreshUtil;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.library.util.FontUtil;
import com.norrevex.qxz.game.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 下拉刷新头：一行文字随刷新状态变化。
 */
public class SmartRefreshHeader extends SimpleComponent implements RefreshHeader {

    private TextView stateTv;

    public SmartRefreshHeader(Context context) {
        // With a null attribute set, the header takes no XML attributes; everything is set in code
        // below.
        super(context, null, 0);
        setMinimumHeight(FontUtil.dip2px(context, 60));
        stateTv = new TextView(context);
        stateTv.setTextColor(ContextCompat.getColor(context, R.color.color999999));
        stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stateTv.setText("下拉刷新");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(stateTv, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave the text as it was, so the last text stays until a listed
        // state arrives.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                stateTv.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                stateTv.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                stateTv.setText("正在刷新...");
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // success decides the text; any other value the layout passes maps to the failure text.
        stateTv.setText(success ? "刷新完成" : "刷新失败");
        // The finish text stays this many ms before the header closes.
        return 500;
    }
}

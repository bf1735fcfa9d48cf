/*
 * Binds each task map of a detail list to one row of R.layout.adapter_game_detail, showing its
 * 1-based number, its name, its reward and a coloured completion label.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.norrevex.qxz.game.R;

import java.util.List;
import java.util.Map;

public class GameDetailAdapter extends CommonRecyclerAdapter<Map<String, Object>> {

    public GameDetailAdapter(Context context, List<Map<String, Object>> datas) {
        super(context, datas, R.layout.adapter_game_detail);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> item, int position) {
        TextView num = holder.getView(R.id.num);
        TextView taskName = holder.getView(R.id.task_name);
        TextView reward = holder.getView(R.id.reward);
        TextView status = holder.getView(R.id.status);

        // The row number comes from the adapter position, so position 0 shows 1.
        num.setText(String.valueOf(position + 1));
        taskName.setText(String.valueOf(item.get("name")));
        reward.setText("奖" + item.get("reward") + "元");
        // Only a status whose text is exactly "0" counts as unfinished and gets the grey label;
        // any other value, including a missing key read as "null", shows the orange claimed label.
        if (String.valueOf(item.get("status")).equals("0")) {
            status.setTextColor(mContext.getResources().getColor(R.color.color666666));
            status.setText("未完成");
        } else {
            status.setTextColor(mContext.getResources().getColor(R.color.colorFF6630));
            status.setText("已领取");
        }
    }
}

/*
 * Binds weekly ranking maps to rows of R.layout.adapter_week_rank, taking the rank from the list
 * position. The top three ranks show a medal image in place of the number. An entry whose status
 * is "0" is shown as an empty slot with zero income.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.norrevex.qxz.game.R;

import java.util.List;
import java.util.Map;

public class WeekRankAdapter extends CommonRecyclerAdapter<Map<String, Object>> {

    public WeekRankAdapter(Context context, List<Map<String, Object>> datas) {
        super(context, datas, R.layout.adapter_week_rank);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> item, int position) {
        View rank_icon = holder.getView(R.id.rank_icon);
        TextView rankNum = holder.getView(R.id.rank_num);
        TextView income = holder.getView(R.id.income);
        TextView reward = holder.getView(R.id.reward);
        TextView nickname = holder.getView(R.id.nickname);
        // The number text is always set, even when hidden, so a later rebind of this view to a
        // lower rank only has to make it visible.
        rankNum.setText((position + 1) + ".");
        // Every branch sets both visibilities because views are recycled. For example, position 2
        // gives rank 3, which shows no3_icon and hides the number, while position 5 gives rank 6
        // and shows "6.".
        switch (position + 1) {
            case 1:
                rank_icon.setVisibility(View.VISIBLE);
                rankNum.setVisibility(View.GONE);
                rank_icon.setBackgroundResource(R.mipmap.no1_icon);
                break;
            case 2:
                rank_icon.setBackgroundResource(R.mipmap.no2_icon);
                rankNum.setVisibility(View.GONE);
                rank_icon.setVisibility(View.VISIBLE);
                break;
            case 3:
                rank_icon.setBackgroundResource(R.mipmap.no3_icon);
                rankNum.setVisibility(View.GONE);
                rank_icon.setVisibility(View.VISIBLE);
                break;
            default:
                rankNum.setVisibility(View.VISIBLE);
                rank_icon.setVisibility(View.GONE);
                break;
        }
        if (String.valueOf(item.get("status")).equals("0")) {
            nickname.setText("虚位以待");
            income.setText("0元");
        } else {
            nickname.setText(String.valueOf(item.get("nickname")));
            income.setText(item.get("income") + "元");
        }
        // The reward is shown for every row, including empty slots.
        reward.setText("+" + item.get("reward") + "元");
    }
}

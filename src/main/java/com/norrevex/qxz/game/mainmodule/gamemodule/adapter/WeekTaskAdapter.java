/*
 * Binds weekly task maps to rows of R.layout.adapter_week_task, styles a status label by status
 * code and routes taps on that label. Inside WeekTaskActivity, a tap on a claimable task calls
 * that activity's requestData. In any other context, the tap goes to a GetRewardListener set
 * through setGetRewardClick.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.mainmodule.gamemodule.WeekTaskActivity;
import com.norrevex.qxz.game.util.GetRewardListener;

import java.util.List;
import java.util.Map;

public class WeekTaskAdapter extends CommonRecyclerAdapter<Map<String, Object>> {
    /**
     * Optional callback, used only when the context is not a WeekTaskActivity; while it is null,
     * label taps do nothing.
     */
    private GetRewardListener getRewardClick;

    public WeekTaskAdapter(Context context, List<Map<String, Object>> datas) {
        super(context, datas, R.layout.adapter_week_task);
    }

    public void setGetRewardClick(GetRewardListener getRewardClick) {
        this.getRewardClick = getRewardClick;
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> item, int position) {
        TextView title = holder.getView(R.id.title);
        TextView reward = holder.getView(R.id.reward);
        TextView status = holder.getView(R.id.status);

        String name = String.valueOf(item.get("name"));
        String getReward = String.valueOf(item.get("reward"));
        String statusCode = String.valueOf(item.get("status"));
        String id = String.valueOf(item.get("id"));

        title.setText(name);
        reward.setText("+" + getReward + "元");

        // Code "0" gives grey unfinished text with no background, "1" gives white claim text on an
        // orange rounded background, and "2" gives red finished text. Codes "0" and "2" clear the
        // background with 0, so a recycled "1" row loses its button look.
        switch (statusCode) {
            case "0":
                status.setTextColor(mContext.getResources().getColor(R.color.color666666));
                status.setText("未完成");
                status.setBackgroundResource(0);
                break;
            case "1":
                status.setText("领取");
                status.setBackgroundResource(R.drawable.radius_4_ff973a);
                status.setTextColor(mContext.getResources().getColor(R.color.colorFFFFFF));
                break;
            case "2":
                status.setText("已完成");
                status.setTextColor(mContext.getResources().getColor(R.color.colorFA3939));
                status.setBackgroundResource(0);
                break;
        }

        // The click route depends on the adapter's context type, not on the row.
        if (mContext instanceof WeekTaskActivity) {
            status.setOnClickListener(view -> {
                if (statusCode.equals("1")) {
                    ((WeekTaskActivity) mContext).requestData(1, id);
                }
            });
        } else {
            // Here the id is passed on for any status code, not only "1".
            status.setOnClickListener(view -> {
                if (getRewardClick != null) {
                    getRewardClick.getReward(id);
                }
            });
        }
    }

}

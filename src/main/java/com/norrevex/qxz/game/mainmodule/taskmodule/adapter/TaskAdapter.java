/*
 * Shows each task with its name, reward and a button whose text and background follow the task's
 * status; the button posts the task id on EventBus only when status is "1", for TaskFragment to
 * claim.
 */
package com.norrevex.qxz.game.mainmodule.taskmodule.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.norrevex.qxz.game.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TaskAdapter extends CommonRecyclerAdapter<Map<String, Object>> {

    public TaskAdapter(Context context, List<Map<String, Object>> mList) {
        super(context, mList, R.layout.adapter_task);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> map, int position) {

        holder.setText(R.id.item_title, String.valueOf(map.get("name")));
        // Concatenation turns a missing reward into "null", so the text reads 奖励：null元.
        holder.setText(R.id.item_reward, "奖励：" + map.get("reward") + "元");

        TextView itemClick = holder.getView(R.id.item_click);

        String status = String.valueOf(map.get("status"));

        String id = String.valueOf(map.get("id"));

        // Status values other than "0", "1" and "2" leave the button's text and background
        // untouched.
        switch (status) {
            case "0":
                //待完成
                itemClick.setText("待完成");
                itemClick.setBackgroundResource(R.drawable.radiu_ff973a_13);
                break;
            case "1":
                //领取
                itemClick.setText("领取");
                itemClick.setBackgroundResource(R.drawable.radiu_fa3939_13);
                break;
            case "2":
                //已完成
                itemClick.setText("已完成");
                itemClick.setBackgroundResource(R.drawable.radiu_cdcdcd_13);
                break;
        }

        // The listener is set for every status and checks the status captured at bind time, so
        // taps on pending or finished tasks post nothing. The id is posted as a plain String, so
        // every subscriber for String events receives it.
        itemClick.setOnClickListener(view -> {
            if (status.equals("1")) {
                EventBus.getDefault().post(id);
            }
        });
    }
}

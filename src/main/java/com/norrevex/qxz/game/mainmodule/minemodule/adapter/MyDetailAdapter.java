/*
 * Shows account detail rows with the game name, amount, remark and creation time formatted as a
 * full date and time.
 */
package com.norrevex.qxz.game.mainmodule.minemodule.adapter;

import android.content.Context;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.norrevex.qxz.game.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyDetailAdapter extends CommonRecyclerAdapter<Map<String, Object>> {

    public MyDetailAdapter(Context context, List<Map<String, Object>> mList) {
        super(context, mList, R.layout.adapter_my_detail);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> map, int position) {

        // The background is set on every bind so each row, reused or not, gets the same color.
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorFFFFFF));

        holder.setText(R.id.game_name, String.valueOf(map.get("gm_name")));
        holder.setText(R.id.income, String.valueOf(map.get("cost")));

        holder.setText(R.id.from, String.valueOf(map.get("remark")));

        // create_time is taken as Unix seconds; toString on a missing value throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        long createTime = Long.valueOf(map.get("create_time").toString());

        Date date = new Date(createTime * 1000l);

        // A new formatter per row, using the device's default time zone, gives year-month-day and
        // 24-hour time to the second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        holder.setText(R.id.time, format.format(date));
    }
}

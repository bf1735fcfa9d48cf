/*
 * Shows withdrawal records with amount, time and a status label chosen from the record's status
 * code.
 */
package com.norrevex.qxz.game.mainmodule.minemodule.adapter;

import android.content.Context;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.android.library.util.DateUtil;
import com.norrevex.qxz.game.R;

import java.util.List;
import java.util.Map;

public class WithdrawalDetailAdapter extends CommonRecyclerAdapter<Map<String, Object>> {

    public WithdrawalDetailAdapter(Context context, List<Map<String, Object>> mList) {
        super(context, mList, R.layout.adapter_withdrawal_detail);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> map, int position) {

        holder.setText(R.id.num, String.valueOf(map.get("amount")));

        // Unix seconds are scaled to milliseconds before formatting; a missing create_time becomes
        // "null" and makes Long.parseLong throw NumberFormatException.
        holder.setText(R.id.time, DateUtil.formatUnixTime(Long.parseLong(String.valueOf(map.get("create_time")))*1000l));

        // The status code is compared as text, so an Integer 1 and a String "1" both match case
        // "1", while 1.0 would not; any value other than "0" to "3" sets no label here.
        switch (String.valueOf(map.get("status"))){
            case "0":
                //审核中
                holder.setText(R.id.status, "正在审核中");
                break;
            case "1":
                //等待打款
                holder.setText(R.id.status, "等待打款");
                break;
            case "2":
                //已拒绝
                holder.setText(R.id.status, "已拒绝");
                break;
            case "3":
                //已完成
                holder.setText(R.id.status, "已完成");
                break;
        }
    }
}

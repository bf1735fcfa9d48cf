/*
 * Shows a friend list, one row per map, with the friend's nickname and the time the entry was
 * created; a missing nickname is shown as the text "null".
 */
package com.norrevex.qxz.game.mainmodule.minemodule.adapter;

import android.content.Context;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.android.library.util.DateUtil;
import com.norrevex.qxz.game.R;

import java.util.List;
import java.util.Map;

public class FriendAdapter extends CommonRecyclerAdapter<Map<String, Object>> {

    public FriendAdapter(Context context, List<Map<String, Object>> mList) {
        super(context, mList, R.layout.adapter_friend);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> map, int position) {

        holder.setText(R.id.nickname, String.valueOf(map.get("nickname")));
        // create_time is read as Unix seconds and scaled to milliseconds, so 1600000000 becomes
        // 1600000000000; a missing or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        holder.setText(R.id.time, DateUtil.formatUnixTime(Long.parseLong(String.valueOf(map.get("create_time")))*1000l));
    }
}

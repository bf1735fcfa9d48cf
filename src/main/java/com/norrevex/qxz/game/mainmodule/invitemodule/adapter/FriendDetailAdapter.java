/*
 * Binds each row of a recycler list, given as a string-keyed map, to the adapter_friend_msg
 * layout, showing the row's mid, a date derived from create_time and the amount as text.
 */
package com.norrevex.qxz.game.mainmodule.invitemodule.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.android.library.util.DateUtil;
import com.norrevex.qxz.game.R;

import java.util.List;
import java.util.Map;

public class FriendDetailAdapter extends CommonRecyclerAdapter<Map<String,Object>> {
    public FriendDetailAdapter(Context context, List<Map<String, Object>> data) {
        super(context, data, R.layout.adapter_friend_msg);
    }

    @Override
    public void convert(ViewHolder viewHolder, Map<String, Object> map, int position) {
        TextView tv_id          = viewHolder.getView(R.id.user_id);
        TextView tv_time        = viewHolder.getView(R.id.time);
        TextView tv_add         = viewHolder.getView(R.id.add);
        tv_id.setText(String.valueOf(map.get("mid")));
        // create_time is read as Unix seconds: its string form is parsed to a long and multiplied
        // by 1000 for milliseconds, so 1700000000 becomes 1700000000000 before formatting as
        // yyyy.MM.dd; a missing or non-numeric value throws NumberFormatException.
        String time = DateUtil.formatUnixTime(Long.parseLong(String.valueOf(map.get("create_time")))*1000,"yyyy.MM.dd");
        tv_time.setText(time);
        tv_add.setText(String.valueOf(map.get("amount")));
    }

}

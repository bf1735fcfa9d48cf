/*
 * Builds the menu rows of the personal page: each map supplies a title and a code, and tapping a
 * row opens the screen that the code selects. The code is turned into a string once per bind and
 * captured by the click listener, so the lookup happens at bind time, not at tap time.
 */
package com.norrevex.qxz.game.mainmodule.minemodule.adapter;

import android.content.Context;
import android.content.Intent;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.mainmodule.minemodule.AboutActivity;
import com.norrevex.qxz.game.mainmodule.minemodule.ContactActivity;
import com.norrevex.qxz.game.mainmodule.minemodule.MyFriendActivity;
import com.norrevex.qxz.game.mainmodule.minemodule.NewUserActivity;

import java.util.List;
import java.util.Map;

public class MineItemAdapter extends CommonRecyclerAdapter<Map<String, Object>> {

    public MineItemAdapter(Context context, List<Map<String, Object>> mList) {
        super(context, mList, R.layout.adapter_mine_item);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> map, int position) {
        holder.setText(R.id.title, String.valueOf(map.get("title")));

        // A missing code becomes the string "null", which matches no case below, so that row does
        // nothing when tapped.
        String code = String.valueOf(map.get("code"));

        // The listener is replaced on every bind, so a reused row view always acts on the code of
        // the row it now shows; codes other than "0" to "3" are ignored.
        holder.itemView.setOnClickListener(view -> {
            switch (code){
                case "0":
                    //新手必看
                    mContext.startActivity(new Intent(mContext, NewUserActivity.class));
                    break;
                case "1":
                    mContext.startActivity(new Intent(mContext, ContactActivity.class));
                    break;
                case "2":
                    //关于我们
                    mContext.startActivity(new Intent(mContext, AboutActivity.class));
                    break;
                case "3":
                    mContext.startActivity(new Intent(mContext, MyFriendActivity.class));
                    break;
            }
        });

    }
}

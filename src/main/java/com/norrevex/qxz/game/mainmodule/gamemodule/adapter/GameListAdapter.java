/*
 * Binds game maps to rows of R.layout.adapter_game_list. Glide loads the icon URL with rounded
 * corners, and the text views show the name, advert text and total reward. Tapping a row sends a
 * user with no stored token to LoginActivity.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.android.library.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginActivity;
import com.norrevex.qxz.game.widght.GlideRoundTransform;

import java.util.List;
import java.util.Map;

public class GameListAdapter extends CommonRecyclerAdapter<Map<String, Object>> {
    public GameListAdapter(Context context, List<Map<String, Object>> datas) {
        super(context, datas, R.layout.adapter_game_list);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> item, int position) {
        ImageView game_img = holder.getView(R.id.game_img);
        TextView game_name = holder.getView(R.id.game_name);
        TextView game_msg = holder.getView(R.id.game_msg);
        TextView game_reward = holder.getView(R.id.game_reward);

        // Each field goes through String.valueOf, so a missing key becomes the text "null" instead
        // of throwing.
        String aimg = String.valueOf(item.get("aimg"));//游戏图标
        String cname = String.valueOf(item.get("cname"));//游戏名称
        String btntxt = String.valueOf(item.get("btntxt"));//游戏广告
        String reward_count = String.valueOf(item.get("reward_count"));//总奖励

        // A fresh RequestOptions on each bind falls back to the launcher icon when the image fails
        // to load, and rounds the corners with a radius of 4.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_launcher);
        options.transform(new GlideRoundTransform(mContext, 4));
        Glide.with(mContext).load(aimg).apply(options).into(game_img);
        game_name.setText(cname);
        game_msg.setText(btntxt);
        game_reward.setText("+" + reward_count + "元");

        holder.itemView.setOnClickListener(view -> {
            // The tap acts only when the stored token is empty or null; with a token present, this
            // listener starts nothing.
            if (TextUtils.isEmpty(Utils.getData("token"))) {
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}

/*
 * Binds game maps to rows of R.layout.adapter_game and opens MGameDetailActivity for the tapped
 * game. Each row loads its image with Glide and shows its name, title and reward. It also captures
 * the row's id and name for the click.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.mainmodule.gamemodule.MGameDetailActivity;
import com.norrevex.qxz.game.widght.GlideRoundTransform;

import java.util.List;
import java.util.Map;

public class MGameAdapter extends CommonRecyclerAdapter<Map<String, Object>> {

    public MGameAdapter(Context context, List<Map<String, Object>> datas) {
        super(context, datas, R.layout.adapter_game);
    }

    @Override
    public void convert(ViewHolder holder, Map<String, Object> item, int position) {
        ImageView icon = holder.getView(R.id.icon);
        TextView gameName = holder.getView(R.id.game_name);
        TextView gameMsg = holder.getView(R.id.game_msg);
        TextView gameReward = holder.getView(R.id.game_reward);

        // A failed image load shows the default game icon, and GlideRoundTransform rounds the
        // corners with a radius of 4.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.game_icon_default);
        options.transform(new GlideRoundTransform(mContext, 4));
        Glide.with(mContext).load(String.valueOf(item.get("img"))).apply(options).into(icon);
        String name = String.valueOf(item.get("name"));
        gameName.setText(name);
        gameMsg.setText(String.valueOf(item.get("title")));
        // Plain string concatenation is used here, so a missing reward shows as "null元".
        gameReward.setText(item.get("reward") + "元");
        // The id and name are read once at bind time and captured by the listener. The intent
        // therefore carries the values of the map this row was bound to, both as strings under the
        // extras "id" and "name".
        String id = String.valueOf(item.get("id"));
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, MGameDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            mContext.startActivity(intent);
        });
    }
}

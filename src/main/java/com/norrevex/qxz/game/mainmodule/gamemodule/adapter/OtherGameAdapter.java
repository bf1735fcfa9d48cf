/*
 * Shows one row per partner type string and wires the row to a third-party SDK's web page. Only
 * the type "yw" is handled. Binding sets its icon and name and initialises YwSDK, and tapping
 * refreshes the SDK's media user id from the stored user id before opening YwSDK_WebActivity.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.library.commonitem.RoundImageView;
import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.android.library.util.Utils;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;

import java.util.List;

public class OtherGameAdapter extends CommonRecyclerAdapter<String> {

    public OtherGameAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.adapter_other_game);
    }

    @Override
    public void convert(ViewHolder holder, final String  type, int position) {
        TextView name = holder.getView(R.id.name);
        RoundImageView game_bg = holder.getView(R.id.game_bg);
        // Types other than "yw" leave the image and name untouched and do nothing on tap.
        switch (type) {
            case "yw":
                game_bg.setImageResource(R.mipmap.yw_icon);
                name.setText("鱼丸");
                // The context must be an AppCompatActivity, because its Application is taken
                // through a cast; any other Context type throws ClassCastException here.
                YwSDK.Companion.init(((AppCompatActivity) mContext).getApplication(), "0", "0", "0", Constants.OAID_VALUE);
                break;
        }
        holder.itemView.setOnClickListener(view -> {
            String userId = Utils.getData("id");
            switch (type) {
                case "yw":
                    YwSDK.Companion.refreshMediaUserId(userId);
                    YwSDK_WebActivity.Companion.open(mContext);
                    break;
            }
        });
    }
}

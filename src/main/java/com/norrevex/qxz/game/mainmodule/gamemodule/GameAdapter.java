/*
 * Binds a list of tag strings to rows of a recycler list. convert sets each row's icon and title
 * from its tag and attaches a click handler that opens the SDK screen matching that tag, or
 * MGameActivity for "gf". The "yw" bind and "tj" click cast the adapter's context to
 * AppCompatActivity, so the adapter must be built with such an activity. The user id passed to the
 * SDKs is read from stored data at click time, not at bind time.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.library.commonitem.RoundImageView;
import com.android.library.refresh.adapter.CommonRecyclerAdapter;
import com.android.library.refresh.adapter.ViewHolder;
import com.android.library.util.Utils;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.duoyou.task.openapi.DyAdApi;
import com.fc.tjcpl.sdk.TJSDK;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.util.GameUtil;
import com.toomee.mengplus.common.TooMeeConstans;
import com.toomee.mengplus.manager.TooMeeManager;

import java.util.List;

public class GameAdapter extends CommonRecyclerAdapter<String> {
    public GameAdapter(Context context, List<String> list) {
        super(context, list, R.layout.adapter_main);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        // String.valueOf on a null item yields "null", which matches no case, so that row gets no
        // icon or title change and a click handler that does nothing.
        String tag = String.valueOf(item);
        RoundImageView icon = holder.getView(R.id.game_bg);
        TextView title = holder.getView(R.id.title);
        TextView income = holder.getView(R.id.income);
        // Every row gets the same action label whatever its tag.
        income.setText("立即试玩 >");
        switch (tag) {
            case "jxw":
                icon.setImageResource(R.mipmap.jxw_bg);
                title.setText("聚享玩");
                break;
            case "yw":
                icon.setImageResource(R.mipmap.yw_icon);
                title.setText("鱼玩");
                // Runs on every bind of a "yw" row, not once, because convert is called again each
                // time a holder is bound to that item.
                YwSDK.Companion.init(((AppCompatActivity) mContext).getApplication(),"0","0","0", Constants.OAID_VALUE);
                break;
            case "dy":
                // Setting the OAID at bind time means it is already set when a click on this row
                // calls jumpAdList.
                DyAdApi.getDyAdApi().setOAID(Constants.OAID_VALUE);
                icon.setImageResource(R.mipmap.dy_icon);
                title.setText("多游");
                break;
            case "tj":
                icon.setImageResource(R.mipmap.tj_icon);
                title.setText("91淘金");
                break;
            case "gf":
                icon.setImageResource(R.mipmap.game_icon_default);
                title.setText("精选游戏");
                break;
        }
        // The listener captures this bind's tag, and each bind replaces it, so a recycled holder
        // always acts for its current item.
        holder.itemView.setOnClickListener(view -> {
            String userId = Utils.getData("id");
            switch (tag) {
                case "dy":
                    DyAdApi.getDyAdApi().jumpAdList(mContext,userId,0);
                    break;
                case "tj":
                    // TJSDK is initialised again with the current user id on every click, before
                    // show.
                    TJSDK.init("YOUR_TJ_APP_ID", "YOUR_TJ_APP_KEY",userId);
                    TJSDK.show((AppCompatActivity) mContext,Constants.OAID_VALUE);
                    break;
                case "jxw":
                    GameUtil.initJXWSDK(mContext, userId,Constants.OAID_VALUE);
                    TooMeeConstans.IS_OPEN_WEBVIEW_ONPAUSE = false;
                    TooMeeManager.start(mContext);
                    break;
                case "gf":
                    mContext.startActivity(new Intent(mContext, MGameActivity.class));
                    break;
                case "yw":
                    // Passes the user id stored at click time before the web activity opens; init
                    // at bind time received only the fixed "0" arguments.
                    YwSDK.Companion.refreshMediaUserId(userId);
                    YwSDK_WebActivity.Companion.open( mContext);
                    break;
            }
        });
    }
}

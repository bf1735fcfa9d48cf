/*
 * Shows the signed-in user's profile: nickname and id from local storage, menu items from DataUtil
 * and reward totals fetched from the server. initData runs after bindView has bound the views; it
 * fills the list and starts the request. onRequestSuccess writes the total, yesterday's and
 * balance figures. It also stores the QQ and WeChat service numbers in Constants, where
 * ContactActivity reads them. Taps on the bound views show a withdrawal notice, close the screen,
 * log out locally or open MyDetailActivity.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.library.commonitem.RoundImageView;
import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.MyToast;
import com.android.library.util.StatusBarUtils;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginActivity;
import com.norrevex.qxz.game.mainmodule.loginmodule.LoginDataControl;
import com.norrevex.qxz.game.mainmodule.minemodule.adapter.MineItemAdapter;
import com.norrevex.qxz.game.util.DataUtil;

import java.util.TreeMap;

import org.json.JSONObject;

public class MineActivity extends MBaseActivity implements HttpRequestCallback {
    @BindView(R.id.all_income)
    TextView allIncomeTv;
    @BindView(R.id.yes_income)
    TextView yesIncomeTv;
    @BindView(R.id.money)
    TextView mMoneyTv;
    @BindView(R.id.avator)
    RoundImageView avator;
    @BindView(R.id.nickname)
    TextView nickNameTv;
    @BindView(R.id.user_id)
    TextView userIdTv;
    @BindView(R.id.m_recycler)
    RecyclerView itemRecycler;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        StatusBarUtils.showStatusBar(this, false);
        itemRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no list; setList supplies the items afterwards.
        MineItemAdapter adapter = new MineItemAdapter(this,null);
        itemRecycler.setAdapter(adapter);
        adapter.setList(new DataUtil().getMineItemData());
        requstData();
        // id and nickname come from Utils.getData, the same store that holds the token sent by
        // requstData.
        String id = Utils.getData("id");
        String nickname = Utils.getData("nickname");
        nickNameTv.setText(nickname);
        userIdTv.setText("ID:"+id);
    }

    @OnClick({R.id.logout,R.id.income_layout,R.id.back,R.id.withdraw})
    public void click(View view){
        switch (view.getId()){
            case R.id.withdraw:
                MyToast.showTextToast(this, "为了更好更快的让钱进入您的腰包，平台采用人工转账形式，提现请添加客服。快速为您打款");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.logout:
                // Logout here only clears the stored user info through LoginDataControl and opens
                // LoginActivity; no server call is made, unlike MineFragment's logout.
                new LoginDataControl().deletUserInfo();
                startActivity(new Intent(this, LoginActivity.class));
                // finish removes this screen, so pressing back from the login screen does not
                // return to the logged-out profile.
                finish();
                break;
            case R.id.income_layout:
                startActivity(new Intent(this, MyDetailActivity.class));
                break;
        }
    }

    private void requstData() {
        String token = Utils.getData("token");
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // The stored token is sent with the api name; 0 is the only request type, so the callbacks
        // ignore it.
        treeMap.put("api", "game.game.reward");
        treeMap.put("token", token);
        HttpUtils.getHttpUtils().executeGet(this, treeMap, 0, this);
    }

    @Override
    public void onRequestSuccess(String result, int type) {
        try {
            JSONObject obj = new JSONObject(result);
            // The service numbers are written to the shared static fields before the figures are
            // read. If a reply lacks sum, yday or balance, the numbers are still updated while the
            // catch leaves the text views unchanged.
            Constants.QQ_NUM = obj.getString("qq");
            Constants.WX_NUM = obj.getString("wx");
            String sum = obj.getString("sum");
            String yday = obj.getString("yday");
            String balance = obj.getString("balance");
            allIncomeTv.setText(sum);
            yesIncomeTv.setText(yday);
            // A balance of "12.5" is shown as 12.5元.
            mMoneyTv.setText(balance+"元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int type) {
        // The server's message is shown as it is, and the figure views keep their earlier text.
        MyToast.showSortToast(this, msg);
    }
}

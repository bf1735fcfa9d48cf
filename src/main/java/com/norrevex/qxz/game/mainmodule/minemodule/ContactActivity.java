/*
 * Shows the customer-service QQ and WeChat numbers held in the static Constants fields and handles
 * taps on the two contact views. The QQ view passes its number to Utils.swapQQ. The WeChat view
 * copies its number to the clipboard and reports the outcome in a toast.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.util.Util;

public class ContactActivity extends MBaseActivity {
    @BindView(R.id.wx)
    TextView wxTv;
    @BindView(R.id.qq)
    TextView qqTv;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The numbers are whatever Constants holds right now; the mine screens overwrite them from
        // the server reply, so opening this screen earlier shows whatever they held before.
        qqTv.setText("QQ客服："+ Constants.QQ_NUM);
        wxTv.setText("微信客服："+ Constants.WX_NUM);
    }

    @OnClick({R.id.contact_qq,R.id.contact_wx})
    public void click(View view){
        switch (view.getId()){
            case R.id.contact_qq:
                Utils.swapQQ(this,Constants.QQ_NUM);
                break;
            case R.id.contact_wx:
                // The boolean from copyBoard chooses the success or the failure toast.
                if (Util.copyBoard(this,Constants.WX_NUM)){
                    MyToast.showSortToast(this, "复制成功！");
                }else {
                    MyToast.showSortToast(this, "复制失败！");
                }
                break;
        }
    }
}

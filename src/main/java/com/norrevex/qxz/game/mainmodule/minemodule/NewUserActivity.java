/*
 * Shows the QQ and WeChat customer service numbers from Constants in two text views.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.Constants;
import com.norrevex.qxz.game.base.MBaseActivity;

public class NewUserActivity extends MBaseActivity {
    @BindView(R.id.qq) TextView qqTv;
    @BindView(R.id.wx) TextView wxTv;

    @Override
    protected void bindView() {
        // The layout must be set before ButterKnife.bind, so that qqTv and wxTv can be found;
        // initData uses both.
        setContentView(R.layout.activity_newuser);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        qqTv.setText("QQ客服：" + Constants.QQ_NUM);
        wxTv.setText("微信客服：" + Constants.WX_NUM);
    }
}

package com.norrevex.qxz.game.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.library.BaseActivity;
import com.android.library.util.StatusBarUtils;

/**
 * onCreate runs bindView, initView and initData in that order. A subclass sets its content view
 * in bindView and may call super.bindView() first for the status bar.
 */
public class MBaseActivity extends BaseActivity {

    // Read once by bindView; a value set after super.bindView() does not change that call.
    protected boolean showStaus = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        initView();
        initData();
    }

    protected void bindView() {
        StatusBarUtils.showStatusBar(this, showStaus);
    }

    protected void initView() {

    }

    protected void initData() {

    }
}

/*
 * Provides the base for MVP screens. onCreate lets the subclass set its layout, injects views,
 * tints the status bar, creates and binds the presenter proxy, and only then calls initData, so
 * initData can use both views and presenter. onResume and onPause report to the analytics agent,
 * and onDestroy unbinds the presenter.
 */
package com.android.library.mvp.mvp;

import android.graphics.Color;
import android.os.Bundle;

import com.android.library.BaseActivity;
import com.android.library.commonioc.ViewIOC;
import com.android.library.mvp.proxy.ActivityMvpProxy;
import com.android.library.mvp.proxy.ActivityMvpProxyImpl;
import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.util.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseMvpActivity extends BaseActivity implements
        BaseView, HttpRequestCallback {

    private ActivityMvpProxy mMvpProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        // Injection must follow setContentView so the views it looks up already exist.
        ViewIOC.inject(this);
        StatusBarUtils.setStatusBar(Color.parseColor("#FA3939"), this, 0, false);
        mMvpProxy = createMvpProxy();
        initData();
    }

    protected abstract void initData();

    protected abstract void setContentView();

    /**
     * Both request callbacks are empty defaults; subclasses override only the ones they need.
     */
    @Override
    public void onRequestSuccess(String result, int what) {

    }

    @Override
    public void onRequestFail(String msg, String code, int what) {
    }


    private ActivityMvpProxy createMvpProxy() {
        // The null guard creates and binds the proxy at most once per activity.
        if (mMvpProxy == null) {
            mMvpProxy = new ActivityMvpProxyImpl<>(this);
            mMvpProxy.bindAndCreatePresenter();
        }
        return mMvpProxy;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on onCreate having created the proxy.
        mMvpProxy.unbindPresenter();
    }


}

package com.norrevex.qxz.game.application;

import com.android.library.IApplication;
import com.norrevex.qxz.game.mainmodule.yuyin.YuyinUtil;
import com.norrevex.qxz.game.util.adutil.ADUtils;

/**
 * The app class named in the manifest. IApplication keeps the context and the open activities;
 * here the ad SDK and the voice ad SDK are set up once per process.
 */
public class MApplication extends IApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ADUtils.getInstance().init(this);
        YuyinUtil.getInstance().initSDK(this, false);
    }
}

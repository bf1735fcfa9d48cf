package com.android.library.mvp.proxy;

/**
 * Creates an activity's presenters and lets them go again.
 */
public interface ActivityMvpProxy {

    void bindAndCreatePresenter();

    void unbindPresenter();
}

package com.android.library.mvp.mvp;

/**
 * Marker for the modules (data sources) a presenter uses. A module needs a public no-argument
 * constructor: BasePresenter creates it.
 */
public interface BaseModule {

}

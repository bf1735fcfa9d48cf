package com.android.library.mvp.mvp;

/**
 * Marker for the views a presenter reports to (usually an activity's contract interface).
 */
public interface BaseView {

}

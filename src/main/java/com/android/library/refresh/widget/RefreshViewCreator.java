package com.android.library.refresh.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pull-to-refresh header. getRefreshView creates the view that onPull, onRefreshing
 * and onStopRefresh then update.
 */
public abstract class RefreshViewCreator
{
	/**
	 * 获取刷新Header
	 * @param context
	 * @param parent
	 * @return
	 */
	public abstract View getRefreshView(Context context, ViewGroup parent);
	/**
	 * When in pull refresh state.Update UI
	 * @param currentDragHeight
	 * @param loaderHeight
	 * @param targetHeight
	 */
	public abstract void onPull(int currentDragHeight, int loaderHeight, int targetHeight);

	/**
	 * On refreshing
	 */
	public abstract void onRefreshing();

	/**
	 * On stop refresh
	 */
	public abstract void onStopRefresh();

}

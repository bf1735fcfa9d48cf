package com.android.library.refresh.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部加载管理类
 */
public abstract class LoadViewCreator
{
	/**
	 * 获取加载Footer
	 * @param context
	 * @param parent
	 * @return
	 */
	public abstract View getLoadView(Context context, ViewGroup parent);
	/**
	 * When in pull load state.Update UI
	 * @param currentDragHeight
	 * @param loaderHeight
	 * @param targetHeight
	 */
	public abstract void onPull(int currentDragHeight, int loaderHeight, int targetHeight);

	/**
	 * On loading
	 */
	public abstract void onLoading();

	/**
	 * On stop load
	 */
	public abstract void onStopLoad();
}

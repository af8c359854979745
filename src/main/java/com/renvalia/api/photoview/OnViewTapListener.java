package com.renvalia.api.photoview;

import android.view.View;

/**
 * 用于通知视图点击事件的回调。
 * 
 */
public interface OnViewTapListener {

	/**
	 * 当视图有点击发生时回调。
	 * 
	 * @param view
	 *            - View the user tapped.
	 * @param x
	 *            - where the user tapped from the left of the View.
	 * @param y
	 *            - where the user tapped from the top of the View.
	 */
	void onViewTap(View view, float x, float y);
}

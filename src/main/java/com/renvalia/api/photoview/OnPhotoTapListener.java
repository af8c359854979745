package com.renvalia.api.photoview;

import android.widget.ImageView;

/**
 * 用于通知点击事件的回调，传递ImageView和点击点的相对X，Y坐标，单位为比例。
 * 
 */
public interface OnPhotoTapListener {

	/**
	 * 当照片有点击发生时回调。
	 * 
	 * @param view
	 *            - View the user tapped.
	 * @param x
	 *            - where the user tapped from the left of the Drawable, as
	 *            percentage of the Drawable width.
	 *            用户点击的位置从可绘制的左侧开始，占可绘制宽度的百分比。
	 * @param y
	 *            - where the user tapped from the top of the Drawable, as
	 *            percentage of the Drawable height.
	 *            用户点击的位置从可绘制的顶部开始，占可绘制高度的百分比。
	 */
	void onPhotoTap(ImageView view, float x, float y);
}

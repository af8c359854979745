package com.renvalia.api.photoview;

/**
 * Public single-method interface, so a lambda can serve as the drag listener.
 */
public interface OnViewDragListener {

	/**
	 * 当用户拖动图片时调用。
	 * @param dx: 拖动的X维度,可以为负
	 * @param dy：dy，拖动的Y维，可以是负的
	 */
	void onDrag(float dx, float dy);
}

package com.renvalia.api.photoview;

import android.widget.ImageView;

/**
 * 表示照片范围之外的触摸的回调接口。
 * 
 */
public interface OnOutsidePhotoTapListener {

	/**
	 * 当照片的范围外发生点击时回调。
	 * 
	 * @param imageView
	 *            - The ImageView the Photo is currently set on.
	 */
	void onOutsidePhotoTap(ImageView imageView);
}

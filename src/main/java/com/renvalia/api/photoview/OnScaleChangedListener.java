package com.renvalia.api.photoview;

/**
 * Single-method interface; the scale factor is a ratio, not an absolute zoom level.
 */
public interface OnScaleChangedListener {
	/**
	 * Callback for when the scale changes
	 * 
	 * @param scaleFactor
	 *            the scale factor (less than 1 for zoom out, greater than 1 for
	 *            zoom in)
	 * @param focusX
	 *            focal point X position
	 * @param focusY
	 *            focal point Y position
	 */
	void onScaleChange(float scaleFactor, float focusX, float focusY);
}

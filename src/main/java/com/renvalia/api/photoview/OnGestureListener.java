/*
 * Package-private callbacks that report drag offsets, fling start points and velocities, and
 * scaling about a focus point.
 */
package com.renvalia.api.photoview;

interface OnGestureListener {
	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX,
                 float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}

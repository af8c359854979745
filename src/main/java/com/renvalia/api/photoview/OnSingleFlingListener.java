package com.renvalia.api.photoview;

import android.view.MotionEvent;

/**
 * Unlike the package-private gesture listener's onFling, which gets a start point, this receives
 * both raw MotionEvents and returns whether the fling was consumed.
 */
public interface OnSingleFlingListener {
	/**
	 * A callback to receive a onFling event from MotionEvent e1 to MotionEven e2
	 * 
	 * @param e1
	 *            - the first down motion event that started the fling. 触发fling的第一个按下动作事件。
	 * @param e2
	 *            - the move motion event that triggered the current onFling. 触发当前onFling的移动动作事件。
	 * @param velocityX
	 *            - the velocity of this fling measured in pixels per second along x axis. velocityX此fling的速度以像素每秒为单位测量。
	 * @param velocityY
	 *            - the velocity of this fling measured in pixels per second along y axis. velocityY此fling的速度，以像素每秒为单位测量。
	 * @return true if the event is consumed, else false 如果事件被消耗，则为true，否则为false
	 */
	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);
}

// Stand-in for AndEngine's TouchEvent: a position, an action and the source MotionEvent.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

	private final float x;
	private final float y;
	private final int action;
	private final MotionEvent motionEvent;

	/**
	 * The pointer ID is dropped here, unlike AndEngine's TouchEvent, which keeps it for
	 * getPointerID().
	 */
	public TouchEvent(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
		x = pX;
		y = pY;
		action = pAction;
		motionEvent = pMotionEvent;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}

	public MotionEvent getMotionEvent() {
		return motionEvent;
	}
}

// Stand-in for AndEngine: a touch at a point of the scene, with the view's MotionEvent.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX, mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(float pX, float pY, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mMotionEvent = pMotionEvent;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }

	public boolean isActionDown() {
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_UP;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}
}

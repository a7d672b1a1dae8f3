// Stand-in for AndEngine: calls back once (or every period, when repeating) after its seconds have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final boolean mRepeat;
	private final ITimerCallback mCallback;
	private float mElapsed = 0;
	private boolean mFired = false;

	public TimerHandler(float pSeconds, ITimerCallback pCallback) {
		this(pSeconds, false, pCallback);
	}

	public TimerHandler(float pSeconds, boolean pRepeat, ITimerCallback pCallback) {
		mSeconds = pSeconds;
		mRepeat = pRepeat;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mFired) return;
		mElapsed += pSecondsElapsed;
		if (mElapsed >= mSeconds) {
			mElapsed -= mSeconds;
			mFired = !mRepeat;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mFired = false;
	}
}

// Stand-in for AndEngine: counts engine ticks per second.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	private int mFrames = 0;
	private float mSeconds = 0;

	public float getFPS() {
		return mSeconds > 0 ? mFrames / mSeconds : 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFrames++;
		mSeconds += pSecondsElapsed;
	}

	@Override
	public void reset() {
		mFrames = 0;
		mSeconds = 0;
	}
}

// Stand-in for AndEngine: bounce-out played backwards (small bounces at the start, then off).
package org.andengine.util.modifier.ease;

public class EaseBounceIn implements IEaseFunction {
	private static final EaseBounceIn INSTANCE = new EaseBounceIn();

	public static EaseBounceIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		return 1 - EaseBounceOut.getValue(1 - pSecondsElapsed / pDuration);
	}
}

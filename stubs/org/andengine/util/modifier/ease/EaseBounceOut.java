// Stand-in for AndEngine: reaches the end and bounces on it, each bounce smaller.
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		return getValue(pSecondsElapsed / pDuration);
	}

	/** Reaches 1, then falls back by 1/4, 1/16 and 1/64 and returns each time. */
	static float getValue(float p) {
		final float k = 7.5625f;
		if (p < 1 / 2.75f) return k * p * p;
		if (p < 2 / 2.75f) { p -= 1.5f / 2.75f; return k * p * p + 0.75f; }
		if (p < 2.5f / 2.75f) { p -= 2.25f / 2.75f; return k * p * p + 0.9375f; }
		p -= 2.625f / 2.75f;
		return k * p * p + 0.984375f;
	}
}

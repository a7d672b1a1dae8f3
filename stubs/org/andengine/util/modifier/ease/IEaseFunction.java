// Stand-in for AndEngine: maps elapsed time to the share of a change done (0 at the start, 1 at the end).
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}

// Stand-in for AndEngine: the screen orientation the game asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}

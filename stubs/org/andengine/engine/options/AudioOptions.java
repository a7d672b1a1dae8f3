// Stand-in for AndEngine: whether the engine needs music and sound.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsMusic = false;
	private boolean mNeedsSound = false;

	public void setNeedsMusic(boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
	}

	public void setNeedsSound(boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
	}

	public boolean needsSound() {
		return mNeedsSound;
	}
}

// Stand-in for AndEngine: a sound loaded into Android's SoundPool.
package org.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundId;
	private float mVolume = 1;

	Sound(SoundPool pSoundPool, int pSoundId) {
		mSoundPool = pSoundPool;
		mSoundId = pSoundId;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void play() {
		mSoundPool.play(mSoundId, mVolume, mVolume, 1, 0, 1);
	}
}

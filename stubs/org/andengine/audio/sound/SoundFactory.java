// Stand-in for AndEngine: sounds from assets under the base path.
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundPool pSoundManager, Context pContext, String pPath) throws IOException {
		// SoundPool loads in the background, so the file stays open for it.
		AssetFileDescriptor fd = pContext.getAssets().openFd(sAssetBasePath + pPath);
		return new Sound(pSoundManager, pSoundManager.load(fd, 1));
	}
}

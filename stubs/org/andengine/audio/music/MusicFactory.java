// Stand-in for AndEngine: where music assets would be found (the game plays its music with MediaPlayer).
package org.andengine.audio.music;

public class MusicFactory {
	public static void setAssetBasePath(String pAssetBasePath) {
	}
}

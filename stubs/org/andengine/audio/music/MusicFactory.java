// Stand-in for AndEngine: where music assets would be found (the game plays its music with MediaPlayer).
package org.andengine.audio.music;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}

// Stand-in for AndEngine: a tiled sprite that steps through its tiles by itself.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTile;
	private boolean mLoop;
	private long mAnimationMs;
	private float mAnimationSeconds;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pRegion, VertexBufferObjectManager pVbom) {
		super(pX, pY, pRegion.getWidth(), pRegion.getHeight(), pRegion, pVbom);
	}

	/** Shows tiles pFirstTile..pLastTile, each for its duration in milliseconds. */
	public void animate(long[] pFrameDurations, int pFirstTile, int pLastTile, boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTile = pFirstTile;
		mLoop = pLoop;
		mAnimationMs = 0;
		// pLastTile is ignored in this stub: the tile count is the number of durations, where
		// AndEngine takes it from pFirstTile..pLastTile.
		for (long d : pFrameDurations) mAnimationMs += d;
		mAnimationSeconds = 0;
		setCurrentTileIndex(pFirstTile);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mFrameDurations == null) return;
		mAnimationSeconds += pSecondsElapsed;
		long ms = (long) (mAnimationSeconds * 1000);
		if (ms >= mAnimationMs) {
			if (!mLoop) {
				setCurrentTileIndex(mFirstTile + mFrameDurations.length - 1);
				mFrameDurations = null;
				return;
			}
			ms %= mAnimationMs;
		}
		int frame = 0;
		while (ms >= mFrameDurations[frame]) ms -= mFrameDurations[frame++];
		setCurrentTileIndex(mFirstTile + frame);
	}
}

// Stand-in for AndEngine: a sprite showing one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private int mTileIndex = 0;

	public TiledSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pRegion, VertexBufferObjectManager pVbom) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mTileIndex = pTileIndex;
	}

	public int getCurrentTileIndex() {
		return mTileIndex;
	}
}

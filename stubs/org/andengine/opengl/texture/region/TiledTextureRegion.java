// Stand-in for AndEngine: an image cut into a grid of equal tiles; its size is one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(float pTileWidth, float pTileHeight) {
		super(pTileWidth, pTileHeight);
	}
}

// Stand-in for AndEngine: a texture the regions are cut from; nothing reaches a GPU, so loading does nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pOptions) {
	}

	public void load() {
	}

	public void unload() {
	}

	public void clearTextureAtlasSources() {
	}
}

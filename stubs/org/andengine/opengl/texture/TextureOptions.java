// Stand-in for AndEngine: how a texture is sampled; nothing is drawn, so only the names are kept.
package org.andengine.opengl.texture;

public enum TextureOptions {
	DEFAULT, BILINEAR
}

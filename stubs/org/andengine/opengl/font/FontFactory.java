// Stand-in for AndEngine: fonts from a typeface, or from a font asset under the base path.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight,
			Typeface pTypeface, float pSize) {
		return new Font(pTypeface, pSize, true, Color.BLACK);
	}

	/**
	 * The texture size and options are ignored here; no texture is made.
	 */
	public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight,
			TextureOptions pOptions, AssetManager pAssets, String pPath, float pSize, boolean pAntiAlias, int pColor) {
		return new Font(Typeface.createFromAsset(pAssets, sAssetBasePath + pPath), pSize, pAntiAlias, pColor);
	}
}

// Stand-in for AndEngine: regions read from image assets, at the image's size (a tile is the image divided by the grid).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pPath, int pTextureX, int pTextureY) {
		// The atlas and position are ignored, so an image past the atlas edge passes here;
		// AndEngine throws.
		BitmapFactory.Options size = readSize(pContext, pPath);
		return new TextureRegion(size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pPath,
			int pTextureX, int pTextureY, int pColumns, int pRows) {
		BitmapFactory.Options size = readSize(pContext, pPath);
		return new TiledTextureRegion(size.outWidth / pColumns, size.outHeight / pRows);
	}

	/** A missing image stops the game, as a texture that cannot load does. */
	private static BitmapFactory.Options readSize(Context pContext, String pPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading image asset " + sAssetBasePath + pPath, e);
		}
		return options;
	}
}

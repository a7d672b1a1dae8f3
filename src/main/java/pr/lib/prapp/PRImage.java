/*
 * Loads an image asset into a texture atlas and keeps the region used to draw it, either whole or
 * split into tiles; unload frees the atlas again.
 */
package pr.lib.prapp;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class PRImage 
{
	public BitmapTextureAtlas mBitmapTextureAtlas = null;
	public ITextureRegion mTextureRegion = null;
	public TiledTextureRegion mTiledTextureRegion = null;
	private BaseGameActivity mContext = null;
	/**
	 * Size of one image; for a tiled image this is the size of a single tile.
	 */
	public int mWidth = 0;
	public int mHeight = 0;
	
	private boolean mbTiled = false;
	private int mColums = 0;
	private int mRow = 0;
	
	public PRImage (BaseGameActivity context , int w, int h)
	{
		mContext = context;
		mWidth = w;
		mHeight = h;
	}
	
	public boolean isTiled()
	{
		return mbTiled;
	}
	
	/**
	 * Column and row counts stay 0 until loadTiledImage runs.
	 */
	public int getColums()
	{
		return mColums;
	}
	
	public int getRow()
	{
		return mRow;
	}
	
	public void loadImage(String sPath)
	{
		// The atlas is exactly mWidth by mHeight and the region starts at its origin, so the asset
		// must be no larger than that size.
		mBitmapTextureAtlas = new BitmapTextureAtlas(mContext.getTextureManager(), mWidth, mHeight, TextureOptions.BILINEAR);
		mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, mContext, sPath, 0, 0);
		this.mBitmapTextureAtlas.load();
	}
	
	public void unload()
	{
		if(mBitmapTextureAtlas != null)
		{
			mBitmapTextureAtlas.unload();
			// Nulling the atlas makes a second unload do nothing; the texture regions still keep
			// their references.
			mBitmapTextureAtlas.clearTextureAtlasSources();
			mBitmapTextureAtlas = null;
		}
	}
	
	public void loadTiledImage(String sPath, int colums, int row)
	{
		mbTiled = true;
		mColums = colums;
		mRow = row;
		// The atlas spans every tile, so a 64 by 32 tile in 4 columns and 2 rows gives a 256 by 64
		// atlas.
		mBitmapTextureAtlas = new BitmapTextureAtlas(mContext.getTextureManager(), mWidth * colums, mHeight * row, TextureOptions.BILINEAR);
		mTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, mContext, sPath, 0, 0, colums, row);
		this.mBitmapTextureAtlas.load();	
	}
}

/*
 * Shows the running score as right-aligned white text over a black copy offset 2 px right and 1 px
 * down, on a background image in the top-left corner. The constructor resets GConfig.score, loads
 * both fonts and builds the sprites. attach places everything on a scene and remembers it, which
 * remove needs later. setText reformats the number and re-anchors both texts so their right edges
 * stay fixed.
 */
package pr.game.HamburgerTycoon;

import android.graphics.Color;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;

import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GScore
{
	private BaseGameActivity mContext = null;

	Text mText = null;
	Text mTextBack = null;
	
	Font mFont = null;
	Font mBackFont =null;
	private PRImage back_img = null;
	private PRSprite sprScore = null;
	
	private Scene mScene = null;
	
	public GScore(BaseGameActivity context) {
		GConfig.score = 0;
		mContext = context;
		
        FontFactory.setAssetBasePath("font/");
  	    // White and black copies of the same 22-px font, each on its own 256×256 texture, drawn as
  	    // text and shadow.
  	    mFont =FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 22, true, Color.parseColor("#ffffff"));
  	    mFont.load();
  	    mBackFont = FontFactory.createFromAsset(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf", 22, true, Color.BLACK);
  	    mBackFont.load();
  	    
		// The 13-character placeholder sets how many glyphs this Text can hold, so later strings
		// are limited to that length.
		mText = new Text(212, 11, mFont, "1234567890000", new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());
		mTextBack = new Text(214, 12, mBackFont, "1234567890000", new TextOptions(HorizontalAlign.RIGHT), mContext.getVertexBufferObjectManager());

        back_img = new PRImage(mContext, 223, 46); 
        back_img.loadImage("score.png");
		sprScore = new PRSprite(mContext, 1, 6);
        sprScore.load(back_img);
        
        
	}

	
	public void remove()
	{
     	// Does nothing unless attach has run, since the sprite needs the scene to be removed from.
     	if( this.mScene != null ){
     		sprScore.remove(this.mScene);
     		this.mTextBack.detachSelf();
     		this.mText.detachSelf();
    	}
	}
	
	public void setText( int nScore)
	{
		this.mTextBack.setText(PR.getMoneyComma(nScore));
		this.mText.setText(PR.getMoneyComma(nScore));
		// Keeps the right edge at x 212 (shadow at 214). Example: a width of 50 gives x 162 and a
		// shadow at 164.
		float ff = this.mText.getWidth();
		this.mText.setX(212 - ff);
		this.mTextBack.setX(214 - ff);
	}
	
	public void attach(Scene scene)
	{
		this.mScene = scene;
		sprScore.attach(scene);
		
		this.mTextBack.setText("0"); 
		this.mText.setText("0");
		float ff = this.mText.getWidth();
		this.mText.setX(212 - ff);
		this.mTextBack.setX(214 - ff);
		// The shadow is attached first so the white text draws over it.
		scene.attachChild(this.mTextBack);
		scene.attachChild(this.mText);
	}
}

/*
 * Shows the splash image while the game loads: the constructor loads the texture and places the
 * sprite, and attach binds them into a new Scene and returns it.
 */
package pr.game.HamburgerTycoon;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

import android.opengl.GLES20;

import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class LoadingScene 
{
	private PRImage mLoadingImg = null;
	private PRSprite mSprite = null;
	
	public Scene mScene = null;
	
	public LoadingScene(BaseGameActivity act)
	{
		mLoadingImg = new PRImage(act, 310, 85);
		mLoadingImg.loadImage("splash.png");		
		// The sprite stays empty until attach calls load, so attach must run before it is drawn.
		mSprite = new PRSprite(act, 85, 357);
	}
	
	public Scene attach()
	{
		mScene = new Scene();		
		
		mSprite.load(mLoadingImg);
		mSprite.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mSprite.attach(mScene);		
		
		return mScene;
	}
}

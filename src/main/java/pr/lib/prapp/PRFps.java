/*
 * Shows a frames-per-second readout in an AndEngine game. Each constructor builds a bold 24-point
 * font and an FPSCounter, and attach registers the counter with the engine plus a repeating timer
 * that rewrites the text. The three-argument constructor puts the text on a HUD set on the camera,
 * so it stays fixed on screen whatever the camera shows. attach must come after construction, once
 * for each scene.
 */
package pr.lib.prapp;

import android.graphics.Typeface;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSCounter;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class PRFps 
{
	public BaseGameActivity mContext = null;
	public Camera mCamera = null;
	public Engine mEngine = null;
	
	FPSCounter fpsCounter = null;
	Text fpsText = null;
	Font mFont = null;
	HUD mHUD = null;
	
	/**
	 * Set to 1 only by the one-argument constructor; attach then puts the text into the scene
	 * instead of relying on the HUD.
	 */
	public int mType = 0;
	
	public PRFps (BaseGameActivity context)
	{
		mType = 1;
		mContext = context;
		mFont = FontFactory.create(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24);
		mFont.load();
	
		fpsCounter = new FPSCounter();
	}
	
	public PRFps (BaseGameActivity context, Camera camera, Engine engine)
	{
		mContext = context;
		mCamera = camera;
		mEngine = engine;
		mFont = FontFactory.create(mContext.getFontManager(), mContext.getTextureManager(), 256, 256, 
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24);
		mFont.load();
		
		mHUD = new HUD();
		// The padding spaces leave room for later, longer readouts, since the text's character
		// capacity comes from this first string.
		fpsText = new Text(0, 0, mFont, "FPS:                     ", new TextOptions(HorizontalAlign.LEFT), 
				mContext.getVertexBufferObjectManager());
		
		mHUD.attachChild(fpsText);
		mCamera.setHUD(mHUD);
		
		fpsCounter = new FPSCounter();
	}
	
	public void attach(Scene scene)
	{
		if(mType == 1)
		{
			mEngine.registerUpdateHandler(fpsCounter);
			scene.attachChild(fpsText);
			// Fires every 0.05 s, about twenty refreshes a second; the int cast truncates, so 59.8
			// shows as 59.
			scene.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback()
	        {                            
	                @Override
	                public void onTimePassed(final TimerHandler pTimerHandler)
	                {
	                	fpsText.setText("fps: " + (int)fpsCounter.getFPS());
	                }
	        }));
		}
		else
		{
			mEngine.registerUpdateHandler(fpsCounter);
			scene.registerUpdateHandler(new TimerHandler(0.05f, true, new ITimerCallback()
	        {                            
	                @Override
	                public void onTimePassed(final TimerHandler pTimerHandler)
	                {
	                	fpsText.setText("fps: " + (int)fpsCounter.getFPS());
	                }
	        }));
		}
	}
}

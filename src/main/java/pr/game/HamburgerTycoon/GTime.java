/*
 * Runs the round's countdown and draws it as a shrinking bar next to a pause button. A
 * java.util.Timer ticks every second and posts a Runnable to the UI thread. The first tick calls
 * GameStart. Each later tick not paused decrements mTime and resizes the bar. At zero it sets
 * bGameEnd, stops the timer and calls GameEnd. attach must precede registerListener because
 * m_Scene is set there.
 */
package pr.game.HamburgerTycoon;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GTime
{
    /**
     * Read once when the class loads, while mTime is copied per instance; the bar math divides by
     * this value.
     */
    private static float TIME_MAX = GConfig.GameTime;
	public BaseGameActivity mContext = null;
	private PRImage time_back_img = null;
	private PRSprite sprTimeBack = null;

	private PRImage pause_img = null;
	private PRSprite sprPause = null;
	
	private PRImage time_progress1_img = null;
	private PRSprite sprTimeProgress1 = null;
	
	private PRImage time_progress2_img = null;
	private PRSprite sprTimeProgress2 = null;
	
	public Timer mTimer = null;
	public TimerTask mTimerTask = null;
	
	public int mTime = GConfig.GameTime;
	
	public GameScene mScene = null;
	
	public boolean mbStarted = false;
	
	private Runnable mRunnable = null;

	Scene m_Scene = null;

	public GTime(BaseGameActivity context, GameScene _gameScene) {
		mContext = context;
		mScene = _gameScene;

		time_back_img = new PRImage(mContext, 137, 46); 
		time_back_img.loadImage("time_back_01.png");
		sprTimeBack = new PRSprite(mContext, 296, 6);
		sprTimeBack.load(time_back_img); 
		sprTimeBack.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
	
		pause_img = new PRImage(mContext, 46, 46); 
		pause_img.loadImage("time_back_02.png");
		sprPause = new PRSprite(mContext, 433, 6);
        // Reacts to any touch event while unpaused; setting bPause first stops a second popup from
        // opening.
        sprPause.load(pause_img,  new OnGameTouchListener() {
                    @Override
                    public void onTouch(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    	 if( !GConfig.bPause ){
        					GConfig.bPause = true;
                 			new PausePopup(mContext, mScene);
                		}
                    }
        }); 
        sprPause.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
        time_progress1_img = new PRImage(mContext, 7, 37);
        time_progress1_img.loadImage("time_progress1.png");
        sprTimeProgress1 = new PRSprite(mContext, 300, 11);
        sprTimeProgress1.load(time_progress1_img); 
        sprTimeProgress1.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
	    
        time_progress2_img = new PRImage(mContext, 126, 37);
        time_progress2_img.loadImage("time_progress2.png");
        sprTimeProgress2 = new PRSprite(mContext, 307, 11);
        sprTimeProgress2.load(time_progress2_img);
        sprTimeProgress2.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	

	}

	
	public void remove()
	{
		this.releaseTimer();
     	if( this.m_Scene != null ){
     		sprTimeBack.remove(this.m_Scene);
     		sprTimeProgress1.remove(this.m_Scene);
     		sprTimeProgress2.remove(this.m_Scene);
     		sprPause.remove(this.m_Scene);
    	}
	}
	
	public void registerListener() {
        sprPause.registerTouch(m_Scene);
	}

	public void unRegisterListener() {
        sprPause.unRegisterTouch(m_Scene);
	}


	public void startTimer(){
		mTimer = new Timer();
		mRunnable = new Runnable(){
    		@Override
    		public void run(){
    			// Once the game has ended or time has run out, ticks already queued do nothing.
    			if(GConfig.bGameEnd || mTime < 0) return;
    			
    			// The timer fires immediately, so the first tick starts the game and counting
    			// begins one second later.
    			if( !mbStarted ) {
    				mScene.GameStart();
    				mbStarted = true;
    			}
    			else if(!GConfig.bPause){
	    			mTime--;
	    			GTime.this.setTimeProgress(mTime);
		            if( mTime == 0 ){
		    			GConfig.bGameEnd = true;
		    			GTime.this.releaseTimer();
		    			mScene.GameEnd();
		    		}
    			}
    		}
    	};

    	mTimerTask = new TimerTask(){
    		@Override
    		public void run(){
	    		// Skips posting once releaseTimer has nulled the task, which covers a tick already
	    		// under way.
	    		if(GTime.this.mTimerTask != null)
	    			mContext.runOnUiThread(mRunnable);
    		}
    	};
	    // Zero delay and a 1000 ms period make one tick per second, with the first tick at once.
	    mTimer.schedule(mTimerTask, 0, 1000);
	}
	
	/**
	 * Can be called repeatedly; the null checks make later calls no-ops. purge drops the cancelled
	 * task from the timer's queue.
	 */
	public void releaseTimer(){
		if(mTimerTask != null){
			mTimerTask.cancel();
			mTimerTask = null;
		}
		
		if(mTimer != null){
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
	}
	
	/**
	 * Width tracks the remaining share of TIME_MAX. Example: with TIME_MAX 60 and nTime 30 the
	 * width is 127 × 30 / 60 = 63.5. At 1 the main bar is cleared, and at 0 the end cap is cleared
	 * too.
	 */
	public void setTimeProgress( int nTime )
	{
		if( nTime ==TIME_MAX){
			sprTimeProgress2.mSprite.setWidth(126); 	
		}
		else if( nTime ==1){
			sprTimeProgress2.mSprite.setWidth(0); 		
		}
		else if( nTime ==0){
			sprTimeProgress1.mSprite.setWidth(0); 
			sprTimeProgress2.mSprite.setWidth(0); 	
		}
		else{
			float fWidth = 127.0f *nTime / TIME_MAX;
			sprTimeProgress2.mSprite.setWidth(fWidth); 
		}
	}

	public void attach(Scene scene)
	{
		// Stores the scene for remove and the touch registration calls.
		this.m_Scene = scene;
		sprTimeBack.attach(scene);
		sprTimeProgress1.attach(scene);
		sprTimeProgress2.attach(scene);
		sprPause.attach(scene);
	}
}

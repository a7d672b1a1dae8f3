/*
 * Runs the ice cream machine, which has two independent dispensers, soft and Oreo, each driven by
 * a tap and a repeating timer. A tap on an idle dispenser starts its timer, and each 500 ms tick,
 * counted only while the game is neither paused nor ended, moves it to a second stage and then to
 * a ready stage, where the timer stops. Tapping a ready dispenser stores the item in a free
 * savebox slot with a fly-out animation and resets it to idle. getSoftIcecream and getOreoIcecream
 * instead let other code take a ready item directly.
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

public class GIcecream {
	
	private static final int BACK_WIDTH = 270;
	private static final int BACK_HEIGHT = 250;	
	private static final int ICE_WIDTH = 88;
	private static final int ICE_HEIGHT = 110;
	
	private static final int BACK_X = 166;
	private static final int BACK_Y = 427;
	
	private static final int SOFT_X = 212;
	private static final int SOFT_Y = 537;
	
	private static final int OREO_X = 301;
	private static final int OREO_Y = 536;

	private BaseGameActivity mContext = null;

	private PRImage back_img = null;
	private PRSprite sprBack = null;

	private PRImage imgIcecream = null;
	private PRSprite sprSoft = null;
	private PRSprite sprOreo = null;
	
	private PRSprite sprAniSoft = null;
	private PRSprite sprAniOreo = null;
	
	/**
	 * Set by attach; setVisible uses it to choose between toggling the sprites and attaching them
	 * for the first time.
	 */
	boolean mbAttached = false;
	
	private Scene mScene = null;
	
	private int mSoftMode = 0; //0 = ready, 1 = freezing 1, 2 = freezing 2, 3 = freezing2 and touch ->reset
	private boolean mbSoftLock = false;
	
	public Timer mSoftTimer = null;
	public TimerTask mSoftTimerTask = null;
	/**
	 * Counts timer ticks, not milliseconds; each tick is 500 ms.
	 */
	private int mSoftTime = 0;

	private int mOreoMode = 0; //0 = ready, 1 = freezing 1, 2 = freezing 2, 3 = freezing2 and touch ->reset
	private boolean mbOreoLock = false;
	
	public Timer mOreoTimer = null;
	public TimerTask mOreoTimerTask = null;
	private int mOreoTime = 0;
	
	
	public GIcecream(final BaseGameActivity context, final Scene scene){
		mContext = context;
		mScene = scene;	
		
		back_img = new PRImage(mContext, BACK_WIDTH, BACK_HEIGHT);
		// Two tiles side by side; tile 1 is selected when Oreo is unlocked, otherwise the tile
		// stays as loaded.
		back_img.loadTiledImage("icecream_machine.png", 2, 1);
		
		sprBack = new PRSprite(mContext, BACK_X, BACK_Y);
		sprBack.loadTiledSprite(back_img);
		if(GConfig.bOpenOreo){
			sprBack.setTileSprite(1);
		}
		sprBack.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		imgIcecream = new PRImage(mContext, ICE_WIDTH, ICE_HEIGHT);
		// One 4-by-2 sheet serves both dispensers: soft moves through tiles 0 to 3, while Oreo
		// moves through 5, 6 and 7 and returns to 0 when reset.
		imgIcecream.loadTiledImage("icecream.png", 4, 2);
				
		sprSoft = new PRSprite(mContext, SOFT_X, SOFT_Y);
		sprSoft.loadTiledSprite(imgIcecream, new OnGameTouchListener(){
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Touches are ignored while paused or after the game has ended.
				if(GConfig.bGameEnd || GConfig.bPause){
					return;
				}else{
					if(pSceneTouchEvent.isActionDown()){
						// Taps during stage 1 or 2 match neither branch and do nothing.
						if(mSoftMode == 0){
							if(GConfig.bSoundPlay){
								GConfig.mSoundIceCream.play();
							}
							mSoftMode = 1;
							sprSoft.setTileSprite(1);
							__startSoftTimer();
						}else if(mSoftMode == 3 && !mbSoftLock){
							// With no free savebox slot the handler returns and the dispenser
							// stays ready, so the item is kept.
							if(GConfig.AddSaveboxValidIdx() == -1) return;
							
							if(GConfig.bSoundPlay){
								GConfig.mSoundDown.play();
							}
							
							mbSoftLock = true;
							
							// The spare sprite copies the current tile so the flying item matches
							// what the dispenser showed, while sprSoft itself is reset at once
							// below.
							sprAniSoft.setTileSprite(sprSoft.mTiledSprite.getCurrentTileIndex());
							GAnimation ani = new GAnimation(mScene, sprAniSoft, sprAniSoft.mTiledSprite, 20, new GAnimation.OnGAnimationListener(){
								
								@Override
								public void onEnd() {
								}
							});
							ani.setPos(100, 480, 60, 500);
							ani.setAlpha(1f, 0f);
							ani.setScale(1f, 0f);
							ani.start();
							// The soft item is stored as TYPE_BEVER with value 4; the Oreo branch
							// stores value 5.
							GConfig.addSavebox(SaveboxData.TYPE_BEVER, false, 4);
							
							mbSoftLock = false;
							mSoftTime = 0;
							mSoftMode = 0;
							sprSoft.setTileSprite(0);
						}
					}
				}
			}
		});
		sprSoft.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Spare sprites used only for the fly-out animation, both sharing the ice cream sheet.
		sprAniSoft = new PRSprite(mContext, 100, 480);
		sprAniSoft.loadTiledSprite(imgIcecream);
		sprAniSoft.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		sprAniOreo = new PRSprite(mContext, 100, 480);
		sprAniOreo.loadTiledSprite(imgIcecream);
		sprAniOreo.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		sprOreo = new PRSprite(mContext, OREO_X, OREO_Y);
		sprOreo.loadTiledSprite(imgIcecream, new OnGameTouchListener(){
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause){
					return;
				}else if(!GConfig.bOpenOreo){
					return;
				}else{
					if(pSceneTouchEvent.isActionDown()){
						if(mOreoMode == 0){
							if(GConfig.bSoundPlay){
								GConfig.mSoundIceCream.play();
							}
							
							mOreoMode = 1;
							sprOreo.setTileSprite(5);
							__startOreoTimer();
						}else if(mOreoMode == 3 && !mbOreoLock){
							if(GConfig.AddSaveboxValidIdx() == -1) return;
							mbOreoLock = true;
							
							sprAniOreo.setTileSprite(sprOreo.mTiledSprite.getCurrentTileIndex());
							GAnimation ani = new GAnimation(mScene, sprAniOreo, sprAniOreo.mTiledSprite, 20, new GAnimation.OnGAnimationListener(){
								
								@Override
								public void onEnd() {
								}
							});
							ani.setPos(100, 480, 60, 500);
							ani.setAlpha(1f, 0f);
							ani.setScale(1f, 0f);
							ani.start();
							GConfig.addSavebox(SaveboxData.TYPE_BEVER, false, 5);
							
							mbOreoLock = false;
							mOreoTime = 0;
							mOreoMode = 0;
							sprOreo.setTileSprite(0);
						}
					}
				}
			}
		});
		sprOreo.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * First tick after 500 ms, then one every 500 ms. Example with GConfig.SoftTime at 4: stage 2
	 * comes at tick 4 (2 s) and ready at tick 8 (4 s).
	 */
	private void __startSoftTimer(){
		mSoftTimer = new Timer();
		mSoftTimerTask = new TimerTask() {
			public void run() {
				// The TimerTask runs on the timer's own thread, so the work is posted to the UI
				// thread, where the touch handlers also change mode and sprites.
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// While paused the timer keeps firing but the counter does not advance, so
						// paused time does not count toward freezing.
						if(!GConfig.bPause && !GConfig.bGameEnd){
							if(++mSoftTime == GConfig.SoftTime){
								mSoftMode = 2;
								sprSoft.setTileSprite(2);
							}else if(mSoftTime == GConfig.SoftTime*2){
								mSoftMode = 3;
								sprSoft.setTileSprite(3);
												
								// Stopping here keeps the counter from running past 2*SoftTime;
								// the next tap on the idle dispenser creates a new timer.
								__endSoftTimer();
							}
						}
					}
				});
			}
		};
		mSoftTimer.schedule(mSoftTimerTask, 500, 500);
	}
	
	/**
	 * Each step checks for null first, so when no timer is running, as end may find, it only
	 * zeroes the count.
	 */
	private void __endSoftTimer(){
		mSoftTime = 0;
		
		if(mSoftTimerTask != null){
			mSoftTimerTask.cancel();
			mSoftTimerTask = null;
		}
		
		if(mSoftTimer != null){
			mSoftTimer.cancel();
			mSoftTimer.purge();
			mSoftTimer = null;
		}
	}
	
	private void __startOreoTimer(){
		mOreoTimer = new Timer();
		mOreoTimerTask = new TimerTask() {
			public void run() {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!GConfig.bPause && !GConfig.bGameEnd){
							// Same two-stage timing as the soft dispenser, measured against
							// GConfig.OreoTime.
							if(++mOreoTime == GConfig.OreoTime){
								mOreoMode = 2;
								sprOreo.setTileSprite(6);
							}else if(mOreoTime == GConfig.OreoTime*2){
								mOreoMode = 3;
								sprOreo.setTileSprite(7);
								__endOreoTimer();
							}
						}
					}
				});
			}
		};
		mOreoTimer.schedule(mOreoTimerTask, 500, 500);
	}

	private void __endOreoTimer(){
		mOreoTime = 0;
		
		if(mOreoTimerTask != null){
			mOreoTimerTask.cancel();
			mOreoTimerTask = null;
		}
		
		if(mOreoTimer != null){
			mOreoTimer.cancel();
			mOreoTimer.purge();
			mOreoTimer = null;
		}
	}
	
	/**
	 * Reports readiness without changing anything; getSoftIcecream is the version that takes the
	 * item.
	 */
	public boolean isSoftIcecream(){
		boolean bSoft = false;
		
		if(mSoftMode == 3){
			bSoft = true;
		}
		
		return bSoft;
	}
	
	/**
	 * Takes a ready soft item: returns true and resets the dispenser to idle with position, scale,
	 * alpha and tile restored; otherwise returns false and changes nothing.
	 */
	public boolean getSoftIcecream(){
		boolean bSoft = false;
		if(mSoftMode == 3){
			bSoft = true;
			
			mSoftTime = 0;
			mSoftMode = 0;
			
			sprSoft.setPos(SOFT_X, SOFT_Y);
			sprSoft.mTiledSprite.setScale(1);
			sprSoft.mTiledSprite.setAlpha(1);
			sprSoft.setTileSprite(0);
		}
		
		return bSoft;
	}
	
	public boolean isOreoIcecream(){
		boolean bOreo = false;
		
		if(mOreoMode == 3){
			bOreo = true;
		}
		
		return bOreo;
	}
	
	public boolean getOreoIcecream(){
		boolean bOreo = false;
		if(mOreoMode == 3){
			bOreo = true;
			
			mOreoTime = 0;
			mOreoMode = 0;
			
			sprOreo.setPos(OREO_X, OREO_Y);
			sprOreo.mTiledSprite.setScale(1);
			sprOreo.mTiledSprite.setAlpha(1);
			sprOreo.setTileSprite(0);
		}
		
		return bOreo;
	}
	
	public void unRegisterTouch(){
		sprSoft.unRegisterTouch(mScene);
		sprOreo.unRegisterTouch(mScene);
	}
	
	/**
	 * Stops both timers, but a dispenser caught in stage 1 or 2 keeps that mode.
	 */
	public void end(){
		__endSoftTimer();
		__endOreoTimer();
	}
	
	public void remove(){
		sprBack.remove(mScene);
		sprSoft.remove(mScene);
		sprOreo.remove(mScene);
		
		sprAniSoft.remove(mScene);
		sprAniOreo.remove(mScene);
	}
	
	public void registerListener(){
		sprSoft.registerTouch(mScene);
		sprOreo.registerTouch(mScene);
	}
	
	public void unRegisterListener(){
		sprSoft.unRegisterTouch(mScene);
		sprOreo.unRegisterTouch(mScene);
	}
	
	/**
	 * Before the first attach, true only calls attach and false does nothing.
	 */
	public void setVisible(boolean bVisible){
		if(mbAttached){
			sprBack.mTiledSprite.setVisible(bVisible);
			sprSoft.mTiledSprite.setVisible(bVisible);
			sprOreo.mTiledSprite.setVisible(bVisible);
			
			sprAniSoft.mTiledSprite.setVisible(bVisible);
			sprAniOreo.mTiledSprite.setVisible(bVisible);
			
			if(bVisible){
				sprSoft.registerTouch(mScene);
				sprOreo.registerTouch(mScene);
			}else{
				sprSoft.unRegisterTouch(mScene);
				sprOreo.unRegisterTouch(mScene);
			}
		}else{
			if(bVisible){
				attach(mScene);
			}
		}
	}
	
	public void attach(Scene scene){
		sprBack.attach(scene);
		sprSoft.attach(scene);
		sprOreo.attach(scene);
		
		sprAniSoft.attach(scene);
		sprAniOreo.attach(scene);
		
		mbAttached = true;
	}

}

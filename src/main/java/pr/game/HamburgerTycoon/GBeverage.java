/*
 * Runs a three-nozzle drink machine (cola, sprite, fanta) on an AndEngine scene. Each drink has a
 * mode from 0 to 4: a touch starts it, a java.util.Timer advances it every 500 ms, and a second
 * touch or a get call takes the drink. Timer ticks are posted to the UI thread through
 * runOnUiThread, where they change the mode and the shown tile. A scene update handler, created in
 * the constructor, shrinks and fades a separate copy sprite when a drink is taken by touch, and
 * that take also adds a savebox entry. Call end to stop the timers and the handler, and remove to
 * take the sprites off the scene.
 */
package pr.game.HamburgerTycoon;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GBeverage {
	/**
	 * Size of one frame in beverage.png, which is cut into 5 columns by 3 rows, giving tiles 0 to
	 * 14.
	 */
	private static final int BEVERAGE_WIDTH = 80;
	private static final int BEVERAGE_HEIGHT = 	105;
	/**
	 * Frame size and scene position of the machine image, whose three frames show how many drinks
	 * are unlocked.
	 */
	private static final int BACK_WIDTH = 308;
	private static final int BACK_HEIGHT = 252;
	private static final int BACK_X = 146;
	private static final int BACK_Y = 424;
	
	/**
	 * Screen positions of the three drink sprites; the animation copies are created at the cola
	 * spot but are moved on the first frame of their animation.
	 */
	private static final int COLA_X = 177;
	private static final int COLA_Y = 535;
	private static final int SPRITE_X = 259;
	private static final int SPRITE_Y = 535;
	private static final int FANTA_X = 341;
	private static final int FANTA_Y = 537;
	
	private BaseGameActivity mContext = null;
	
	private PRImage back_img = null;
	private PRSprite sprBack = null;
	private PRImage imgBeverage = null;
	private PRSprite sprCola = null;
	private PRSprite sprSprite = null;
	private PRSprite sprFanta = null;
	private PRSprite sprColaAni = null;
	private PRSprite sprSpriteAni = null;
	private PRSprite sprFantaAni = null;
	
	/**
	 * One timer and task per drink, created when brewing starts and cancelled and nulled by the
	 * matching end method.
	 */
	public Timer mColaTimer = null;
	public TimerTask mColaTimerTask = null;
	public Timer mSpriteTimer = null;
	public TimerTask mSpriteTimerTask = null;
	public Timer mFantaTimer = null;
	public TimerTask mFantaTimerTask = null;
	
	boolean mbAttached = false;
	private Scene mScene = null;
	
	/**
	 * Brew state per drink: 0 idle, 1 brewing, 2 and 3 fuller, 4 ready to take. The shown tile is
	 * the drink's base tile plus the mode, with base 0 for cola, 5 for sprite and 10 for fanta.
	 */
	private int mColaMode = 0;
	private int mSpriteMode = 0;
	private int mFantaMode = 0;
	
	/**
	 * Timer ticks counted since brewing started; each tick is 500 ms, and ticks during pause or
	 * game end are not counted.
	 */
	private int mColaTime = 0;
	private int mSpriteTime = 0;
	private int mFantaTime = 0;
	
	/**
	 * Set by a touch take so the update handler plays that drink's take animation; cleared when
	 * the animation finishes.
	 */
	private boolean mbColaAni = false;
	private boolean mbSpriteAni = false;
	private boolean mbFantaAni = false;
	
	/**
	 * While set, a touch on a ready drink is ignored; the end of the take animation clears it.
	 */
	private boolean mbColaLock = false;
	private boolean mbSpriteLock = false;
	private boolean mbFantaLock = false;
	
	public GBeverage(BaseGameActivity context, Scene scene){
		mContext = context;
		mScene = scene;
		
		back_img = new PRImage(context, BACK_WIDTH, BACK_HEIGHT);
		// The machine image has three frames side by side, and the one shown depends on which
		// drinks are unlocked.
		back_img.loadTiledImage("cola_machine.png", 3, 1);
		imgBeverage = new PRImage(context, BEVERAGE_WIDTH, BEVERAGE_HEIGHT);
		imgBeverage.loadTiledImage("beverage.png", 5, 3);
		
		sprBack = new PRSprite(context, BACK_X, BACK_Y);
		sprBack.loadTiledSprite(back_img);
		sprBack.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fanta is checked first, so frame 2 shows whenever fanta is open, frame 1 when only
		// sprite is open, and frame 0 otherwise.
		if( GConfig.bOpenFanta )
			sprBack.setTileSprite(2);
		else if( GConfig.bOpenSprite )
			sprBack.setTileSprite(1);
		else
			sprBack.setTileSprite(0);
	
		sprCola = new PRSprite(context, COLA_X, COLA_Y);
		// Cola has no unlock check, unlike sprite and fanta. Only touch-down events count, and
		// nothing happens during pause or after game end.
		sprCola.loadTiledSprite(imgBeverage, new OnGameTouchListener() {
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if( !GConfig.bGameEnd && !GConfig.bPause && pSceneTouchEvent.isActionDown() ) {
					// Idle: start brewing. Touches in modes 1 to 3 match neither branch and are
					// ignored, so one brew starts only one timer.
					if( mColaMode == 0 ) {
						if( GConfig.bSoundPlay )
							GConfig.mSoundCola.play();
						mColaMode = 1;
						sprCola.setTileSprite(1);
						__startColaTimer();
					}
					else if( mColaMode == 4 ) {
						// A ready drink is taken only if no lock is set and
						// GConfig.AddSaveboxValidIdx does not return -1; otherwise the drink stays
						// in the machine at mode 4.
						if( mbColaLock )
							;
						else if (GConfig.AddSaveboxValidIdx() == -1)
							;
						else {
							if( GConfig.bSoundPlay )
								GConfig.mSoundDown.play();
	
							mbColaAni = true;
							mColaTime = 0;
							mColaMode = 0;
							// The copy sprite takes the ready frame before the nozzle resets to
							// idle, so the full cup animates away while the machine already shows
							// empty.
							sprColaAni.setTileSprite(sprCola.mTiledSprite.getCurrentTileIndex());
							
							sprCola.setTileSprite(0);
							
							// The last argument is 1, 2 or 3 for cola, sprite or fanta.
							GConfig.addSavebox(SaveboxData.TYPE_BEVER, false, 1);
						}
					}
				}
			}
		});
		sprCola.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Three copy sprites with no touch listener, used only for the take animation; they share
		// the beverage image with the nozzles.
		sprColaAni = new PRSprite(context, COLA_X, COLA_Y);
		sprColaAni.loadTiledSprite(imgBeverage);
		sprColaAni.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		sprSpriteAni = new PRSprite(context, COLA_X, COLA_Y);
		sprSpriteAni.loadTiledSprite(imgBeverage);
		sprSpriteAni.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		sprFantaAni = new PRSprite(context, COLA_X, COLA_Y);
		sprFantaAni.loadTiledSprite(imgBeverage);
		sprFantaAni.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
		sprSprite = new PRSprite(context, SPRITE_X, SPRITE_Y);
		sprSprite.loadTiledSprite(imgBeverage, new OnGameTouchListener() {
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same flow as cola, with tiles offset by 5, but touches are ignored until sprite
				// is unlocked.
				if( !GConfig.bGameEnd && !GConfig.bPause && GConfig.bOpenSprite && pSceneTouchEvent.isActionDown() ) {
					if( mSpriteMode == 0 ) {
						if( GConfig.bSoundPlay )
							GConfig.mSoundCola.play();
						mSpriteMode = 1;
						sprSprite.setTileSprite(6);
						__startSpriteTimer();
					}
					else if( mSpriteMode == 4 ) {
						if( mbSpriteLock )
							;
						else if (GConfig.AddSaveboxValidIdx() == -1)
							;
						else {
							if( GConfig.bSoundPlay )
								GConfig.mSoundDown.play();
	
							mbSpriteAni = true;
							mSpriteTime = 0;
							mSpriteMode = 0;
							sprSpriteAni.setTileSprite(sprSprite.mTiledSprite.getCurrentTileIndex());
							
							sprSprite.setTileSprite(5);
							
							GConfig.addSavebox(SaveboxData.TYPE_BEVER, false, 2);
						}
					}
				}
			}
		});
		sprSprite.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Tiles 5 and 10 are the idle faces of sprite and fanta; the take and get paths return to
		// them.
		sprSprite.setTileSprite(5);

		sprFanta = new PRSprite(context, FANTA_X, FANTA_Y);
		sprFanta.loadTiledSprite(imgBeverage, new OnGameTouchListener() {
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same flow as cola, with tiles offset by 10, and gated on fanta being unlocked.
				if( !GConfig.bGameEnd && !GConfig.bPause && GConfig.bOpenFanta && pSceneTouchEvent.isActionDown() ) {
					if( mFantaMode == 0 ) {
						if( GConfig.bSoundPlay )
							GConfig.mSoundCola.play();
						mFantaMode = 1;
						sprFanta.setTileSprite(11);
						__startFantaTimer();
					}
					else if( mFantaMode == 4 ) {
						if( mbFantaLock )
							;
						else if (GConfig.AddSaveboxValidIdx() == -1)
							;
						else {
							if( GConfig.bSoundPlay )
								GConfig.mSoundDown.play();
	
							mbFantaAni = true;
							mFantaTime = 0;
							mFantaMode = 0;
							sprFantaAni.setTileSprite(sprFanta.mTiledSprite.getCurrentTileIndex());
							
							sprFanta.setTileSprite(10);
							
							GConfig.addSavebox(SaveboxData.TYPE_BEVER, false, 3);
						}
					}
				}
			}
		});
		sprFanta.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprFanta.setTileSprite(10);
		
		createUpdateHandler();
	}
	
	/**
	 * Stops touch input on the three nozzles without hiding them; unRegisterListener does the
	 * same.
	 */
	public void unRegisterTouch(){
		sprCola.unRegisterTouch(mScene);
		sprSprite.unRegisterTouch(mScene);
		sprFanta.unRegisterTouch(mScene);
	}
	
	/**
	 * Stops all three brew timers, resetting their tick counts, and unregisters the update handler
	 * so no take animation advances afterwards; a drink partway through brewing keeps its mode.
	 */
	public void end(){
		__endColaTimer();
		__endSpriteTimer();
		__endFantaTimer();
		if (mHandler != null) {
            mScene.unregisterUpdateHandler(mHandler);
            mHandler = null;
        }
	}
	
	public void remove(){
		sprBack.remove(mScene);
		sprCola.remove(mScene);
		sprSprite.remove(mScene);
		sprFanta.remove(mScene);
		
		sprColaAni.remove(mScene);
		sprSpriteAni.remove(mScene);
		sprFantaAni.remove(mScene);		
	}
	
	/**
	 * Reports whether cola is ready; unlike getCola it changes nothing.
	 */
	public boolean isCola(){
		boolean bResult = false;
		if( mColaMode == 4 ) bResult = true;
		return bResult;
	}
	/**
	 * Takes a ready cola for the caller without the touch path's sound, animation or savebox
	 * entry; returns false and changes nothing when cola is not in mode 4.
	 */
	public boolean getCola(){
		boolean bResult = false;
		if( mColaMode == 4 ){
			bResult = true;
			mColaTime = 0;
			mColaMode = 0;
			sprCola.setTileSprite(0);
		}
		return bResult;
	}
	
	public boolean isSprite(){
		boolean bResult = false;
		if( mSpriteMode == 4 ) bResult = true;
		return bResult;
	}
	public boolean getSprite(){
		boolean bResult = false;
		if( mSpriteMode == 4 ){
			bResult = true;
			mSpriteTime = 0;
			mSpriteMode = 0;
			sprSprite.setTileSprite(5);
		}
		return bResult;
	}
	
	public boolean isFanta(){
		boolean bResult = false;
		if( mFantaMode == 4 ) bResult = true;
		return bResult;
	}
	public boolean getFanta(){
		boolean bResult = false;
		if( mFantaMode == 4 ){
			bResult = true;
			mFantaTime = 0;
			mFantaMode = 0;
			sprFanta.setTileSprite(10);
		}
		return bResult;
	}
	
	/**
	 * Frames elapsed in each take animation; 0 means the next frame is the first.
	 */
	private int mColaAniCnt = 0;
	private int mSpriteAniCnt = 0;
	private int mFantaAniCnt = 0;
	
	IUpdateHandler mHandler = null;
	
	/**
	 * Current scale of each animation copy, reset to 0.7 when its animation ends.
	 */
	private float mColaScale = 0.7f;
	private float mSpriteScale = 0.7f;
	private float mFantaScale = 0.7f;
	
	/**
	 * Runs one frame of the cola take animation from the update handler. Frame 1 places the copy
	 * at (110, 490) at scale 0.7; each later frame moves it 2 left and 1 down, shrinks the scale
	 * by 0.035 and sets alpha to scale plus 0.2.
	 */
	private void __startColaEndAnimation(){
		mColaAniCnt++;
		if( mColaAniCnt == 1 ){
			sprColaAni.setPos(110, 490);
			sprColaAni.mTiledSprite.setScale(0.7f);
		}
		else {
			// Frames 2 to 21 are 20 steps, so the scale goes from 0.7 to about 0, alpha to about
			// 0.2, and the copy ends near (70, 510). The clamp keeps float rounding from pushing
			// the scale below 0.
			mColaScale -= 0.035f;
			if( mColaScale < 0 ) mColaScale = 0.0f;
			sprColaAni.setPos(sprColaAni.mX-2, sprColaAni.mY+1);
			sprColaAni.mTiledSprite.setScale(mColaScale);
			sprColaAni.mTiledSprite.setAlpha(mColaScale+0.2f);
			
			// On frame 21 the animation flag, lock, counter and scale are reset so the next take
			// starts again from frame 1; the copy switches to tile 0 but keeps its last position
			// and scale.
			if( mColaAniCnt > 20 ) {
				mbColaAni = false;
				mbColaLock = false;
				mColaAniCnt = 0;
				mColaScale = 0.7f;
				sprColaAni.setTileSprite(0);
			}
		}
	}

	/**
	 * Same animation as cola, applied to the sprite copy.
	 */
	private void __startSpriteEndAnimation(){
		mSpriteAniCnt++;
		if( mSpriteAniCnt == 1 ){
			sprSpriteAni.setPos(110, 490);
			sprSpriteAni.mTiledSprite.setScale(0.7f);
		}
		else {
			mSpriteScale -= 0.035f;
			if( mSpriteScale < 0 ) mSpriteScale = 0.0f;
			sprSpriteAni.setPos(sprSpriteAni.mX-2, sprSpriteAni.mY+1);
			sprSpriteAni.mTiledSprite.setScale(mSpriteScale);
			sprSpriteAni.mTiledSprite.setAlpha(mSpriteScale+0.2f);
			
			if( mSpriteAniCnt > 20 ) {
				mbSpriteAni = false;
				mbSpriteLock = false;
				mSpriteAniCnt = 0;
				mSpriteScale = 0.7f;
				sprSpriteAni.setTileSprite(0);
			}
		}
	}

	/**
	 * Same animation as cola, applied to the fanta copy.
	 */
	private void __startFantaEndAnimation(){
		mFantaAniCnt++;
		if( mFantaAniCnt == 1 ){
			sprFantaAni.setPos(110, 490);
			sprFantaAni.mTiledSprite.setScale(0.7f);
		}
		else {
			mFantaScale -= 0.035f;
			if( mFantaScale < 0 ) mFantaScale = 0.0f;
			sprFantaAni.setPos(sprFantaAni.mX-2, sprFantaAni.mY+1);
			sprFantaAni.mTiledSprite.setScale(mFantaScale);
			sprFantaAni.mTiledSprite.setAlpha(mFantaScale+0.2f);
			
			if( mFantaAniCnt > 20 ) {
				mbFantaAni = false;
				mbFantaLock = false;
				mFantaAniCnt = 0;
				mFantaScale = 0.7f;
				sprFantaAni.setTileSprite(0);
			}
		}
	}
	
	/**
	 * Registers a per-frame handler on the scene that drives each active take animation; the three
	 * drinks animate independently and can overlap. The constructor calls this, and end
	 * unregisters the handler held in mHandler.
	 */
	public void createUpdateHandler(){
		mHandler = new IUpdateHandler(){
			public void onUpdate(float pSecondsElapsed) {
				if( mbColaAni ) __startColaEndAnimation();
				if( mbSpriteAni ) __startSpriteEndAnimation();
				if( mbFantaAni ) __startFantaEndAnimation();
			}

			public void reset() {
			}
		};
        
		mScene.registerUpdateHandler(mHandler);
	}

	/**
	 * Cancels the cola task and timer and drops both references so the next brew builds fresh
	 * ones, since a cancelled Timer cannot schedule again. With no timer running, only the tick
	 * count is reset.
	 */
	private void __endColaTimer(){
		mColaTime = 0;
		if( mColaTimerTask != null ){
			mColaTimerTask.cancel();
			mColaTimerTask = null;
		}
		if( mColaTimer != null ){
			mColaTimer.cancel();
			mColaTimer.purge();
			mColaTimer = null;
		}
	}
	/**
	 * Ticks every 500 ms after a first 500 ms delay. The timer thread only posts a Runnable, so
	 * the count, mode and tile change on the UI thread.
	 */
	private void __startColaTimer(){
		mColaTimer = new Timer();
		mColaTimerTask = new TimerTask() {
			public void run() {
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						// A paused or ended game skips the tick, so brewing time freezes rather
						// than catching up later.
						if( GConfig.bPause || GConfig.bGameEnd )
							;
						else {
							mColaTime++;
							// With a ColaTime of 4, for example, mode 2 comes at tick 4 (2 s),
							// mode 3 at tick 8 (4 s) and mode 4 at tick 12 (6 s), where the timer
							// stops itself.
							if( mColaTime == GConfig.ColaTime ){
								mColaMode = 2;
								sprCola.setTileSprite(2);
							}
							else if( mColaTime == GConfig.ColaTime*2 ){
								mColaMode = 3;
								sprCola.setTileSprite(3);
							}
							else if( mColaTime == GConfig.ColaTime*3 ){
								mColaMode = 4;
								sprCola.setTileSprite(4);
								__endColaTimer();
							}
						}
					}
				});
			}
		};

		mColaTimer.schedule(mColaTimerTask, 500, 500);
	}

	private void __endSpriteTimer(){
		mSpriteTime = 0;
		if( mSpriteTimerTask != null ){
			mSpriteTimerTask.cancel();
			mSpriteTimerTask = null;
		}
		if( mSpriteTimer != null ){
			mSpriteTimer.cancel();
			mSpriteTimer.purge();
			mSpriteTimer = null;
		}
	}

	/**
	 * Same as the cola timer, using SpriteTime and tiles 7 to 9.
	 */
	private void __startSpriteTimer(){
		mSpriteTimer = new Timer();
		mSpriteTimerTask = new TimerTask() {
			public void run() {
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						if( GConfig.bPause || GConfig.bGameEnd )
							;
						else {
							mSpriteTime++;
							if( mSpriteTime == GConfig.SpriteTime ){
								mSpriteMode = 2;
								sprSprite.setTileSprite(7);
							}
							else if( mSpriteTime == GConfig.SpriteTime*2 ){
								mSpriteMode = 3;
								sprSprite.setTileSprite(8);
							}
							else if( mSpriteTime == GConfig.SpriteTime*3 ){
								mSpriteMode = 4;
								sprSprite.setTileSprite(9);
								__endSpriteTimer();
							}
						}
					}
				});
			}
		};

		mSpriteTimer.schedule(mSpriteTimerTask, 500, 500);
	}

	private void __endFantaTimer(){
		mFantaTime = 0;
		if( mFantaTimerTask != null ){
			mFantaTimerTask.cancel();
			mFantaTimerTask = null;
		}
		if( mFantaTimer != null ){
			mFantaTimer.cancel();
			mFantaTimer.purge();
			mFantaTimer = null;
		}
	}
	/**
	 * Same as the cola timer, using FantaTime and tiles 12 to 14.
	 */
	private void __startFantaTimer(){
		mFantaTimer = new Timer();
		mFantaTimerTask = new TimerTask() {
			public void run() {
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						if( GConfig.bPause || GConfig.bGameEnd )
							;
						else {
							mFantaTime++;
							if( mFantaTime == GConfig.FantaTime ){
								mFantaMode = 2;
								sprFanta.setTileSprite(12);
							}
							else if( mFantaTime == GConfig.FantaTime*2 ){
								mFantaMode = 3;
								sprFanta.setTileSprite(13);
							}
							else if( mFantaTime == GConfig.FantaTime*3 ){
								mFantaMode = 4;
								sprFanta.setTileSprite(14);
								__endFantaTimer();
							}
						}
					}
				});
			}
		};

		mFantaTimer.schedule(mFantaTimerTask, 500, 500);
	}
	
	/**
	 * When attached, shows or hides all seven sprites and turns nozzle touch on or off to match.
	 * When not attached, true attaches the sprites and false does nothing.
	 */
	public void setVisible(boolean bVisible){
		if( mbAttached ){
			sprBack.mTiledSprite.setVisible(bVisible);
			sprCola.mTiledSprite.setVisible(bVisible);
			sprSprite.mTiledSprite.setVisible(bVisible);
			sprFanta.mTiledSprite.setVisible(bVisible);
			
			sprColaAni.mTiledSprite.setVisible(bVisible);
			sprSpriteAni.mTiledSprite.setVisible(bVisible);
			sprFantaAni.mTiledSprite.setVisible(bVisible);
			
			if( bVisible ){
				sprCola.registerTouch(mScene);
				sprSprite.registerTouch(mScene);
				sprFanta.registerTouch(mScene);
			}
			else {
				sprCola.unRegisterTouch(mScene);
				sprSprite.unRegisterTouch(mScene);
				sprFanta.unRegisterTouch(mScene);
			}
		}else {
			if( bVisible ) attach( mScene );
		}
	}
	
	public void registerListener(){
		sprCola.registerTouch(mScene);
		sprSprite.registerTouch(mScene);
		sprFanta.registerTouch(mScene);
	}
	public void unRegisterListener(){
		sprCola.unRegisterTouch(mScene);
		sprSprite.unRegisterTouch(mScene);
		sprFanta.unRegisterTouch(mScene);
	}
	
	/**
	 * Takes the machine and the three nozzles off the scene; the three animation copies stay
	 * attached, and touch registration is not changed here.
	 */
	public void detach(Scene scene){
		sprBack.detachSelf(scene);
		sprCola.detachSelf(scene);
		sprSprite.detachSelf(scene);
		sprFanta.detachSelf(scene);
		
		mbAttached = false;
	}
	
	/**
	 * Adds the machine, the three nozzles and the three animation copies, and marks the group
	 * attached so setVisible toggles it rather than attaching again.
	 */
	public void attach(Scene scene){
		sprBack.attach(scene);
		sprCola.attach(scene);
		sprSprite.attach(scene);
		sprFanta.attach(scene);
		
		sprColaAni.attach(scene);
		sprSpriteAni.attach(scene);
		sprFantaAni.attach(scene);
		
		mbAttached = true;
	}
}

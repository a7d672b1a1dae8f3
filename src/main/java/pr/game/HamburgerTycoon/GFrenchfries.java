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

/**
 * Fries and onion-ring fryers. A touch on an idle fryer fries one portion in frenchTime (or
 * onionTime) ticks of 500 ms; the done portion waits in a box of GConfig.frenchBoxMax places,
 * and touching a place sends its portion to the savebox.
 */
public class GFrenchfries {

	private static final int BACK_WIDTH = 300;
	private static final int BACK_HEIGHT = 250;
	private static final int FRY_WIDTH = 88;
	private static final int FRY_HEIGHT = 110;
	private static final int BOX_WIDTH = 118;
	private static final int BOX_HEIGHT = 109;

	private static final int BACK_X = 150;
	private static final int BACK_Y = 427;

	private static final int FRIES_X = 190;
	private static final int FRIES_Y = 460;

	private static final int ONION_X = 322;
	private static final int ONION_Y = 460;

	// Box places drawn at 0.6 of the savebox icons, side by side under the fryers
	private static final int[] BOX_X = {141, 211, 281, 351};
	private static final int BOX_Y = 571;

	private BaseGameActivity mContext = null;
	private Scene mScene = null;

	private PRImage back_img = null;
	private PRSprite sprBack = null;

	private PRImage imgFry = null;
	private PRSprite sprFries = null;
	private PRSprite sprOnion = null;

	private PRImage imgBox = null;
	private PRImage imgStar = null;
	private PRSprite[] sprBox = new PRSprite[4];
	private PRSprite[] sprStar = new PRSprite[4];
	private PRSprite sprAni = null;

	boolean mbAttached = false;

	private int mFriesMode = 0; //0 = ready, 1 = frying
	public Timer mFriesTimer = null;
	public TimerTask mFriesTimerTask = null;
	private int mFriesTime = 0;

	private int mOnionMode = 0; //0 = ready, 1 = frying
	public Timer mOnionTimer = null;
	public TimerTask mOnionTimerTask = null;
	private int mOnionTime = 0;

	// Savebox index of each box place's portion: 6 fries, 7 onion rings, 0 empty
	private int[] mBoxIdx = new int[4];
	private boolean[] mBoxGold = new boolean[4];

	public GFrenchfries(BaseGameActivity context, Scene scene){
		mContext = context;
		mScene = scene;

		back_img = new PRImage(mContext, BACK_WIDTH, BACK_HEIGHT);
		back_img.loadTiledImage("french_machine.png", 2, 1);
		sprBack = new PRSprite(mContext, BACK_X, BACK_Y);
		sprBack.loadTiledSprite(back_img);
		// Tile 1 shows the onion-ring fryer unlocked, as GIcecream does for Oreo.
		if(GConfig.bOpenOnionRing){
			sprBack.setTileSprite(1);
		}
		sprBack.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Row 0 is the fries fryer (0 ready, 1 and 2 frying), row 1 the onion fryer (3, 4 and 5).
		imgFry = new PRImage(mContext, FRY_WIDTH, FRY_HEIGHT);
		imgFry.loadTiledImage("french.png", 3, 2);

		sprFries = new PRSprite(mContext, FRIES_X, FRIES_Y);
		sprFries.loadTiledSprite(imgFry, new OnGameTouchListener(){
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				// Room is checked before mFriesMode turns 1, because __isBoxRoom counts a frying
				// fryer as a used place.
				if(pSceneTouchEvent.isActionDown() && mFriesMode == 0 && __isBoxRoom()){
					if(GConfig.bSoundPlay){
						GConfig.mSoundFrench.play();
					}
					mFriesMode = 1;
					sprFries.setTileSprite(1);
					__startFriesTimer();
				}
			}
		});
		sprFries.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		sprOnion = new PRSprite(mContext, ONION_X, ONION_Y);
		sprOnion.loadTiledSprite(imgFry, new OnGameTouchListener(){
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The onion fryer takes no touch until onion rings are open.
				if(GConfig.bGameEnd || GConfig.bPause || !GConfig.bOpenOnionRing) return;
				if(pSceneTouchEvent.isActionDown() && mOnionMode == 0 && __isBoxRoom()){
					if(GConfig.bSoundPlay){
						GConfig.mSoundFrench.play();
					}
					mOnionMode = 1;
					sprOnion.setTileSprite(4);
					__startOnionTimer();
				}
			}
		});
		// The onion fryer idles on tile 3, the first frame of its row.
		sprOnion.setTileSprite(3);
		sprOnion.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The box shows the savebox icons (6 fries, 7 onion rings, 0 empty) with the savebox star.
		imgBox = new PRImage(mContext, BOX_WIDTH, BOX_HEIGHT);
		imgBox.loadTiledImage("savebox_bever.png", 4, 8);
		imgStar = new PRImage(mContext, BOX_WIDTH, BOX_HEIGHT);
		imgStar.loadTiledImage("burger_savebox_star.png", 2, 1);

		for(int i = 0; i < 4; i++){
			final int nPlace = i;
			sprBox[i] = new PRSprite(mContext, BOX_X[i], BOX_Y);
			sprBox[i].loadTiledSprite(imgBox, new OnGameTouchListener(){
				@Override
				public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(GConfig.bGameEnd || GConfig.bPause) return;
					// An empty place (index 0) ignores touches.
					if(pSceneTouchEvent.isActionDown() && mBoxIdx[nPlace] != 0){
						__toSavebox(nPlace);
					}
				}
			});
			sprBox[i].mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			sprBox[i].mTiledSprite.setScale(0.6f);

			sprStar[i] = new PRSprite(mContext, BOX_X[i], BOX_Y);
			sprStar[i].loadAnimatedSprite(imgStar);
			sprStar[i].mAniSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			sprStar[i].mAniSprite.setScale(0.6f);
			// The star loops its two frames at 250 ms each and shows only over a gold portion.
			sprStar[i].playAnimatedSprite(new long[]{250, 250}, 0, 1, true);
			sprStar[i].setVisible(false);
		}

		sprAni = new PRSprite(mContext, 100, 480);
		sprAni.loadTiledSprite(imgBox);
		sprAni.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * A fryer starts only when its portion will have a box place: the portions waiting plus
	 * those frying stay within GConfig.frenchBoxMax.
	 */
	private boolean __isBoxRoom(){
		// Each mode is 0 or 1, so their sum is the number of portions still frying. Example: fries
		// frying, one place full, frenchBoxMax 3: 2 < 3, so the onion fryer may start.
		int nUsed = mFriesMode + mOnionMode;
		for(int i = 0; i < 4; i++){
			if(mBoxIdx[i] != 0) nUsed++;
		}
		return nUsed < GConfig.frenchBoxMax;
	}

	/**
	 * A done portion goes to the first empty box place; like a burger, it may come out gold.
	 */
	private void __addBox(int nIdx){
		// Only places below frenchBoxMax are filled, so the others stay 0. __isBoxRoom kept a
		// place free before frying began; if none is free, the portion is not kept.
		for(int i = 0; i < GConfig.frenchBoxMax; i++){
			if(mBoxIdx[i] == 0){
				mBoxIdx[i] = nIdx;
				mBoxGold[i] = GConfig.isGold();
				sprBox[i].setTileSprite(nIdx);
				sprStar[i].setVisible(mBoxGold[i]);
				return;
			}
		}
	}

	private void __clearBox(int nPlace){
		mBoxIdx[nPlace] = 0;
		mBoxGold[nPlace] = false;
		sprBox[nPlace].setTileSprite(0);
		sprStar[nPlace].setVisible(false);
	}

	private void __toSavebox(int nPlace){
		// With no free savebox slot the portion stays in the box.
		if(GConfig.AddSaveboxValidIdx() == -1) return;

		if(GConfig.bSoundPlay){
			GConfig.mSoundDown.play();
		}

		// The index and gold flag are read here and at addSavebox, before __clearBox resets them
		// to 0 and false.
		sprAni.setTileSprite(mBoxIdx[nPlace]);
		GAnimation ani = new GAnimation(mScene, sprAni, sprAni.mTiledSprite, 20, new GAnimation.OnGAnimationListener(){
			@Override
			public void onEnd() {
			}
		});
		ani.setPos(100, 480, 60, 500);
		ani.setAlpha(1f, 0f);
		ani.setScale(1f, 0f);
		ani.start();
		GConfig.addSavebox(SaveboxData.TYPE_BEVER, mBoxGold[nPlace], mBoxIdx[nPlace]);

		__clearBox(nPlace);
	}

	private void __startFriesTimer(){
		mFriesTimer = new Timer();
		mFriesTimerTask = new TimerTask() {
			public void run() {
				// Timer ticks come on a background thread. The work is posted to the UI thread, so
				// sprites and box state change only there.
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// frenchTime is the whole frying time in 500 ms ticks; the second frame
						// shows from half of it. Paused or ended ticks are not counted.
						if(!GConfig.bPause && !GConfig.bGameEnd && mFriesMode == 1){
							if(++mFriesTime == GConfig.frenchTime/2){
								sprFries.setTileSprite(2);
							}
							if(mFriesTime >= GConfig.frenchTime){
								__endFriesTimer();
								// With the mode back to 0, a tick already posted to the UI thread
								// does nothing.
								mFriesMode = 0;
								sprFries.setTileSprite(0);
								__addBox(6);
							}
						}
					}
				});
			}
		};
		// The first tick comes after 500 ms, then one every 500 ms. With frenchTime 10, tile 2
		// shows at tick 5 (2.5 s) and the portion is done at tick 10 (5 s). With frenchTime 1,
		// frenchTime/2 is 0, which ++ never equals, so tile 2 is skipped.
		mFriesTimer.schedule(mFriesTimerTask, 500, 500);
	}

	private void __endFriesTimer(){
		// The count restarts from 0 for the next portion.
		mFriesTime = 0;

		// The null checks let this run when no timer was started, as end() does.
		if(mFriesTimerTask != null){
			mFriesTimerTask.cancel();
			mFriesTimerTask = null;
		}

		if(mFriesTimer != null){
			mFriesTimer.cancel();
			mFriesTimer.purge();
			mFriesTimer = null;
		}
	}

	/**
	 * This works like the fries timer on row 1: tile 5 from half of onionTime, back to tile 3,
	 * then index 7 into the box.
	 */
	private void __startOnionTimer(){
		mOnionTimer = new Timer();
		mOnionTimerTask = new TimerTask() {
			public void run() {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!GConfig.bPause && !GConfig.bGameEnd && mOnionMode == 1){
							if(++mOnionTime == GConfig.onionTime/2){
								sprOnion.setTileSprite(5);
							}
							if(mOnionTime >= GConfig.onionTime){
								__endOnionTimer();
								mOnionMode = 0;
								sprOnion.setTileSprite(3);
								__addBox(7);
							}
						}
					}
				});
			}
		};
		mOnionTimer.schedule(mOnionTimerTask, 500, 500);
	}

	private void __endOnionTimer(){
		mOnionTime = 0;

		if(mOnionTimerTask != null){
			mOnionTimerTask.cancel();
			mOnionTimerTask = null;
		}

		if(mOnionTimer != null){
			mOnionTimer.cancel();
			mOnionTimer.purge();
			mOnionTimer = null;
		}
	}

	/**
	 * True when a box place holds fries (true) or onion rings (false), as GSavebox.isFrench.
	 */
	public boolean isFrench(boolean isFrench){
		int nIdx = isFrench ? 6 : 7;
		// Scanning all four places gives the same result as scanning frenchBoxMax, since the rest
		// stay 0.
		for(int i = 0; i < 4; i++){
			if(mBoxIdx[i] == nIdx) return true;
		}
		return false;
	}

	/**
	 * Hands the first such portion to the order with its gold flag, as GSavebox.pasteFrench.
	 */
	public void pasteFrench(boolean isFrench, GuestOrder order){
		int nIdx = isFrench ? 6 : 7;
		for(int i = 0; i < 4; i++){
			if(mBoxIdx[i] == nIdx){
				// With no matching portion the order is left unchanged; GuestData calls isFrench
				// first.
				order.bIsFrenchGold = mBoxGold[i];
				__clearBox(i);
				return;
			}
		}
	}

	public void unRegisterTouch(){
		unRegisterListener();
	}

	/**
	 * Stops both timers; it is called even when the panel was never shown.
	 */
	public void end(){
		__endFriesTimer();
		__endOnionTimer();
	}

	/**
	 * This only detaches the sprites; the timers stop only in end().
	 */
	public void remove(){
		sprBack.remove(mScene);
		sprFries.remove(mScene);
		sprOnion.remove(mScene);
		for(int i = 0; i < 4; i++){
			sprBox[i].remove(mScene);
			sprStar[i].remove(mScene);
		}
		sprAni.remove(mScene);
	}

	public void registerListener(){
		sprFries.registerTouch(mScene);
		sprOnion.registerTouch(mScene);
		// Places from frenchBoxMax on are never registered here.
		for(int i = 0; i < GConfig.frenchBoxMax; i++){
			sprBox[i].registerTouch(mScene);
		}
	}

	public void unRegisterListener(){
		sprFries.unRegisterTouch(mScene);
		sprOnion.unRegisterTouch(mScene);
		for(int i = 0; i < 4; i++){
			sprBox[i].unRegisterTouch(mScene);
		}
	}

	/**
	 * Before the first attach, true attaches everything and false does nothing. After that,
	 * visibility and touch registration are toggled together.
	 */
	public void setVisible(boolean bVisible){
		if(mbAttached){
			sprBack.mTiledSprite.setVisible(bVisible);
			sprFries.mTiledSprite.setVisible(bVisible);
			sprOnion.mTiledSprite.setVisible(bVisible);
			for(int i = 0; i < GConfig.frenchBoxMax; i++){
				sprBox[i].mTiledSprite.setVisible(bVisible);
				// A star shows only when the panel is visible and its portion is gold.
				sprStar[i].setVisible(bVisible && mBoxGold[i]);
			}
			sprAni.mTiledSprite.setVisible(bVisible);

			if(bVisible){
				registerListener();
			}else{
				unRegisterListener();
			}
		}else{
			if(bVisible){
				attach(mScene);
			}
		}
	}

	public void attach(Scene scene){
		sprBack.attach(scene);
		sprFries.attach(scene);
		sprOnion.attach(scene);
		// Only frenchBoxMax places are shown and touchable.
		for(int i = 0; i < 4; i++){
			sprBox[i].attach(scene);
			sprStar[i].attach(scene);
			if(i >= GConfig.frenchBoxMax){
				sprBox[i].setVisible(false);
				sprBox[i].unRegisterTouch(scene);
			}
		}
		sprAni.attach(scene);

		mbAttached = true;
	}
}

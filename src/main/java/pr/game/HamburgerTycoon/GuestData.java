package pr.game.HamburgerTycoon;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRAnimation;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

/**
 * One of the three guest slots. A guest comes up to the counter, orders in a balloon and waits;
 * touching the balloon serves the order from the stations or the savebox, and the guest pays and
 * leaves. Out of patience, the guest leaves angry. After GConfig.comingGuest seconds the next
 * guest takes the slot.
 */
class GuestData {
	private static final int CHAR_WIDTH = 160;
	private static final int CHAR_HEIGHT = 315;
	private static final int[] CHAR_X = {0, 160, 320};
	private static final int CHAR_Y = 150;
	// Below the counter front (y 374 and down) a guest is hidden.
	private static final int CHAR_OUT_Y = 374;

	private static final int BALLOON_WIDTH = 150;
	private static final int BALLOON_HEIGHT = 100;
	private static final int BALLOON_Y = 56;

	private static final int STATE_NONE = 0;
	private static final int STATE_ORDER = 1;

	// Mission type counted for each savebox side index 1..7 (GMissionPopup's icon tiles).
	private static final int[] SIDE_MISSION = {-1, 29, 30, 31, 26, 28, 27, 25};

	private BaseGameActivity mContext = null;
	private Scene mScene = null;
	private GameScene mGameScene = null;

	private int mX = 0;
	int mCharId = 0;
	private float mDelay = 0;

	private GuestData mOther1 = null;
	private GuestData mOther2 = null;

	private GIcecream gIcecream = null;
	private GBeverage gBeverage = null;
	private GFrenchfries gFrench = null;
	private GBurger gBurger = null;
	private GSavebox gSavebox = null;
	private GScore gScore = null;

	private PRImage imgChar = null;
	private PRSprite sprChar = null;
	private PRImage imgBalloon = null;
	PRSprite sprBalloon = null;
	private PRImage imgIcon = null;
	private PRSprite[] sprIcon = new PRSprite[3];

	private GuestOrder mOrder = new GuestOrder();
	private int mBurgerKind = 0;

	private int mState = STATE_NONE;
	private boolean mbAnger = false;
	private float mTime = 0;
	private IUpdateHandler mHandler = null;

	private Random mRand = new Random();

	public GuestData(BaseGameActivity context, Scene scene, int nSlot, int nDelay, int nCharId, GameScene gameScene){
		mContext = context;
		mScene = scene;
		mGameScene = gameScene;
		// nSlot is 1-based: slot 1 stands at x 0, slot 3 at x 320.
		mX = CHAR_X[nSlot-1];
		mCharId = nCharId;
		// The first guest of the slot comes nDelay ms after the round starts.
		mDelay = nDelay / 1000f;

		imgChar = new PRImage(mContext, CHAR_WIDTH, CHAR_HEIGHT);
		imgChar.loadTiledImage("char.png", 4, 10);
		sprChar = new PRSprite(mContext, mX, CHAR_OUT_Y);
		sprChar.loadTiledSprite(imgChar);
		sprChar.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The character must get updates for the move modifiers started in __move to run.
		sprChar.mTiledSprite.setIgnoreUpdate(false);
		sprChar.setVisible(false);

		imgBalloon = new PRImage(mContext, BALLOON_WIDTH, BALLOON_HEIGHT);
		imgBalloon.loadImage("guest_balloon.png");
		// The balloon is centered over the character: (160 - 150) / 2 = 5, so slot 2's balloon
		// sits at x 165.
		sprBalloon = new PRSprite(mContext, mX + (CHAR_WIDTH - BALLOON_WIDTH)/2, BALLOON_Y);
		sprBalloon.load(imgBalloon, new OnGameTouchListener(){
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true) || GConfig.mBurgerTutorial == 0 || GConfig.bGameEnd == true || GConfig.bPause == true)
					return;
				if(pSceneTouchEvent.isActionDown() && mState == STATE_ORDER){
					__serve();
				}
			}
		});
		sprBalloon.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprBalloon.setVisible(false);

		// The order is shown with the savebox icons at 0.4 size: burger, drink or ice cream,
		// fries or onion rings (tile 0 is empty).
		imgIcon = new PRImage(mContext, 118, 109);
		imgIcon.loadTiledImage("savebox_bever.png", 4, 8);
		for(int i = 0; i < 3; i++){
			sprIcon[i] = new PRSprite(mContext, -34 + 50*i, -5);
			sprIcon[i].loadTiledSprite(imgIcon);
			sprIcon[i].mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			sprIcon[i].mTiledSprite.setScale(0.4f);
			sprBalloon.attachChild(sprIcon[i]);
		}

		// One handler runs the slot: arrival after mDelay, then patience. Like the stations'
		// timers it does not count while paused or after the game ends.
		mHandler = new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(GConfig.bPause || GConfig.bGameEnd) return;
				mTime += pSecondsElapsed;
				if(mState == STATE_NONE){
					if(mTime >= mDelay) __arrive();
				}else if(mbAnger){
					// Patience: three stages of guestTime seconds each, shown with frames 0, 1 and
					// 2 of the character's row; after the third the guest leaves angry.
					int nStage = (int)(mTime / GConfig.guestTime);
					// Example with guestTime 5: frame 0 until 5 s, 1 until 10 s, 2 until 15 s,
					// then the guest leaves. mTime grows from arrival even before AngerAnimation,
					// so a guest who has waited 15 s or more when it is called leaves at once.
					if(nStage >= 3) __angry();
					else sprChar.setTileSprite((mCharId-1)*4 + nStage);
				}
			}
			@Override
			public void reset() {}
		};
	}

	public void setPointer(GuestData other1, GuestData other2){
		mOther1 = other1;
		mOther2 = other2;
	}

	public void setOrderPointer(GIcecream icecream, GBeverage beverage, GFrenchfries french, GBurger burger, GSavebox savebox, GScore score){
		gIcecream = icecream;
		gBeverage = beverage;
		gFrench = french;
		gBurger = burger;
		gSavebox = savebox;
		gScore = score;
	}

	/**
	 * Starts the slot: the first guest comes after the slot's delay.
	 */
	public void _animationChar(){
		mState = STATE_NONE;
		mTime = 0;
		mScene.registerUpdateHandler(mHandler);
	}

	/**
	 * Starts the patience countdown of every guest of this slot.
	 */
	public void AngerAnimation(){
		mbAnger = true;
	}

	private void __arrive(){
		mState = STATE_ORDER;
		mTime = 0;
		if(GConfig.bSoundPlay){
			GConfig.mSoundGuestIn.play();
		}

		sprChar.setTileSprite((mCharId-1)*4);
		sprChar.setVisible(true);
		__move(CHAR_OUT_Y, CHAR_Y);

		__makeOrder();
		// Tiles follow the savebox indices: burgers from 8, sides 1 to 7, and 0 (empty) for a side
		// of -1.
		sprIcon[0].setTileSprite(8 + mBurgerKind);
		sprIcon[1].setTileSprite(mOrder.nBeverageIdx == -1 ? 0 : mOrder.nBeverageIdx);
		sprIcon[2].setTileSprite(mOrder.nFrenchIdx == -1 ? 0 : mOrder.nFrenchIdx);
		sprBalloon.setVisible(true);
	}

	private void __move(int fromY, int toY){
		// This stops a move still running, so a guest served while coming up does not get two
		// moves at once.
		sprChar.mTiledSprite.clearEntityModifiers();
		PRAnimation ani = new PRAnimation(mContext, sprChar);
		ani.MoveAnimation(0.5f, mX, mX, fromY, toY);
	}

	/**
	 * A burger of an open kind, one of the open drinks and ice creams, and fries or onion rings
	 * once fries are open. The price is the sum of the menu prices.
	 */
	private void __makeOrder(){
		mOrder.init();

		// OpenBurgerCnt must be at least 1; Random.nextInt throws on 0.
		mBurgerKind = mRand.nextInt(GConfig.OpenBurgerCnt);
		mOrder.nBurgerIdx = GConfig.mBurgerNum[mBurgerKind];
		mOrder.nPrice = GConfig.mBurgerPrice[mBurgerKind];

		ArrayList<Integer> sides = new ArrayList<Integer>();
		if(GConfig.bOpenBeverage){
			sides.add(1);
			if(GConfig.bOpenSprite) sides.add(2);
			if(GConfig.bOpenFanta) sides.add(3);
		}
		if(GConfig.bOpenIcecream){
			sides.add(4);
			if(GConfig.bOpenOreo) sides.add(5);
		}
		if(sides.size() > 0){
			mOrder.nBeverageIdx = sides.get(mRand.nextInt(sides.size()));
			// mBeverPrice is indexed by side index minus one: cola (1) at 0 up to onion rings (7)
			// at 6.
			mOrder.nPrice += GConfig.mBeverPrice[mOrder.nBeverageIdx-1];
		}

		if(GConfig.bOpenFrench){
			// Onion rings come only once they are open, and then half of the time.
			mOrder.nFrenchIdx = (GConfig.bOpenOnionRing && mRand.nextBoolean()) ? 7 : 6;
			mOrder.nPrice += GConfig.mBeverPrice[mOrder.nFrenchIdx-1];
		}
	}

	/**
	 * Serves only a whole order: each item from its station if it is ready there, else from the
	 * savebox.
	 */
	private void __serve(){
		// Every item is checked before any is taken, so a partial order takes nothing and the
		// guest keeps waiting.
		if(!__burger(false) || !__beverage(false) || !__french(false)) return;
		__burger(true);
		__beverage(true);
		__french(true);

		if(GConfig.bSoundPlay){
			GConfig.mSoundGuestGood.play();
		}

		// A gold burger or gold fries pays its price twice; the tip is GuestTip<charId> percent.
		int nPrice = mOrder.nPrice;
		if(mOrder.bIsBurgerGold) nPrice += GConfig.mBurgerPrice[mBurgerKind];
		if(mOrder.bIsFrenchGold) nPrice += GConfig.mBeverPrice[mOrder.nFrenchIdx-1];
		// Example: an order of 100 with a gold burger priced 60 and a 10 percent tip gives 160 +
		// 16 = 176. The tip is rounded down: 155 at 10 percent adds 15.
		GConfig.score += nPrice + nPrice * __tip() / 100;
		gScore.setText(GConfig.score);

		__countMission();

		sprChar.setTileSprite((mCharId-1)*4 + 3);
		__leave();

		// Fever gauge: each served guest fills 10 + FeverIncome points of 100 (FeverIncome starts
		// at 0, reward 32 adds 5); GuestCnt counts the guests since the last fever.
		GConfig.GuestCnt++;
		// With FeverIncome 0, fever starts at the 10th guest (10 × 10); with 5, at the 7th (7 × 15
		// = 105). GuestCnt still grows during fever, so the first guest served after it may start
		// the next one at once.
		if(!GConfig.bFeverMode && GConfig.GuestCnt * (10 + GConfig.FeverIncome) >= 100){
			GConfig.GuestCnt = 0;
			// Mission 144 (reward_circle tile 3, first rewarded with FeverIncome) counts fevers.
			if(GConfig.qData.nMissionType == 144) GConfig.qData.nCurCnt++;
			mGameScene.startFever();
		}
	}

	private boolean __burger(boolean bTake){
		int nIdx = mOrder.nBurgerIdx;
		// The station is tried first and the savebox second; the sides follow the same order.
		if(gBurger.isBurger(nIdx)){
			if(bTake) gBurger.pasteBurger(nIdx, mOrder);
			return true;
		}
		if(!gSavebox.isBurger(nIdx)) return false;
		if(bTake) gSavebox.pasteBurger(nIdx, mOrder);
		return true;
	}

	private boolean __beverage(boolean bTake){
		int nIdx = mOrder.nBeverageIdx;
		if(nIdx == -1) return true;
		boolean bStation = false;
		// When taking, the get call both takes and reports; a false falls through to the savebox.
		if(nIdx == 1) bStation = bTake ? gBeverage.getCola() : gBeverage.isCola();
		else if(nIdx == 2) bStation = bTake ? gBeverage.getSprite() : gBeverage.isSprite();
		else if(nIdx == 3) bStation = bTake ? gBeverage.getFanta() : gBeverage.isFanta();
		else if(nIdx == 4) bStation = bTake ? gIcecream.getSoftIcecream() : gIcecream.isSoftIcecream();
		else if(nIdx == 5) bStation = bTake ? gIcecream.getOreoIcecream() : gIcecream.isOreoIcecream();
		if(bStation) return true;
		if(nIdx >= 4){
			// True asks for soft ice cream (4), false for Oreo (5).
			if(!gSavebox.isIcecream(nIdx == 4)) return false;
			if(bTake) gSavebox.pasteIcecream(nIdx == 4);
			return true;
		}
		if(!gSavebox.isBeverage(nIdx)) return false;
		if(bTake) gSavebox.pasteBeverage(nIdx);
		return true;
	}

	private boolean __french(boolean bTake){
		if(mOrder.nFrenchIdx == -1) return true;
		boolean bFries = mOrder.nFrenchIdx == 6;
		if(gFrench.isFrench(bFries)){
			if(bTake) gFrench.pasteFrench(bFries, mOrder);
			return true;
		}
		if(!gSavebox.isFrench(bFries)) return false;
		if(bTake) gSavebox.pasteFrench(bFries, mOrder);
		return true;
	}

	private int __tip(){
		switch(mCharId){
			case 1: return GConfig.GuestTip1;
			case 2: return GConfig.GuestTip2;
			case 3: return GConfig.GuestTip3;
			case 4: return GConfig.GuestTip4;
			case 5: return GConfig.GuestTip5;
			case 6: return GConfig.GuestTip6;
			case 7: return GConfig.GuestTip7;
			case 8: return GConfig.GuestTip8;
			case 9: return GConfig.GuestTip9;
			// Any id outside 1 to 9 pays GuestTip10.
			default: return GConfig.GuestTip10;
		}
	}

	/**
	 * Counts the missions GameScene leaves to the guests, by GMissionPopup's icons: 0..23 and
	 * 101..124 burger kinds, 25..31 and 125..131 sides, 33..42 and 133..142 characters, and
	 * 45..58 (reward_dburger.png's 14 tiles) read as gold burgers of kinds 0..13.
	 */
	private void __countMission(){
		QuestData q = GConfig.qData;
		int nType = q.nMissionType;
		if(nType == mBurgerKind || nType == 101 + mBurgerKind) q.nCurCnt++;
		// % 100 lets one test match both ranges: cola (1) counts for missions 29 and 129.
		if(mOrder.nBeverageIdx != -1 && nType % 100 == SIDE_MISSION[mOrder.nBeverageIdx]) q.nCurCnt++;
		if(mOrder.nFrenchIdx != -1 && nType % 100 == SIDE_MISSION[mOrder.nFrenchIdx]) q.nCurCnt++;
		// Character 1 counts for missions 33 and 133.
		if(nType == 32 + mCharId || nType == 132 + mCharId) q.nCurCnt++;
		if(mOrder.bIsBurgerGold && nType == 45 + mBurgerKind) q.nCurCnt++;
	}

	private void __angry(){
		if(GConfig.bSoundPlay){
			GConfig.mSoundGuestBad.play();
		}
		GConfig.bPerfectClear = false;
		__leave();
	}

	/**
	 * The guest goes down behind the counter; the next one comes after comingGuest seconds with
	 * a character the other two slots don't show.
	 */
	private void __leave(){
		mState = STATE_NONE;
		mTime = 0;
		// The next arrival is measured from this reset, comingGuest seconds later.
		mDelay = GConfig.comingGuest;
		sprBalloon.setVisible(false);
		__move(CHAR_Y, CHAR_OUT_Y);
		// The next id is picked now, so the other slots leave it out from this moment.
		mCharId = __newChar();
	}

	private int __newChar(){
		ArrayList<Integer> list = new ArrayList<Integer>();
		for(int i = 1; i < GConfig.GuestMax+1; i++){
			// The same ids GGuest leaves out for a GuestMax of 7, 8 or 9.
			if(GConfig.GuestMax==7 && (i==2 || i==5 || i==7)) continue;
			if(GConfig.GuestMax==8 && (i==2 || i==7)) continue;
			if(GConfig.GuestMax==9 && i==7) continue;
			// setPointer must have run before a guest leaves. The list must not end up empty, or
			// nextInt(0) throws. For example, GuestMax 7 leaves ids 1, 3, 4 and 6, so two remain
			// after the other two slots are left out.
			if(i != mOther1.mCharId && i != mOther2.mCharId) list.add(i);
		}
		return list.get(mRand.nextInt(list.size()));
	}

	/**
	 * Stops the slot; safe before its first guest came.
	 */
	public void remove(){
		mScene.unregisterUpdateHandler(mHandler);
		sprBalloon.unRegisterTouch(mScene);
	}

	public void unVisible(){
		sprChar.setVisible(false);
		sprBalloon.setVisible(false);
	}

	public void attach(Scene scene){
		sprChar.attach(scene);
		sprBalloon.attach(scene);
	}
}

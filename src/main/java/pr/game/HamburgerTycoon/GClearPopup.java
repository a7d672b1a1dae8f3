/*
 * Shows the quest-clear popup: a 480-by-800 background, a panel carrying a spinning highlight and
 * a reward tile picked by GConfig.qData.nRewardType, and an OK button. The constructor builds
 * every sprite and then credits the reward to saved data through receiveReward, so the reward is
 * granted before attach is ever called. attach must run before the button can be tapped, because
 * the touch handler unregisters the button from the scene stored there. Tapping OK removes the
 * panel and button and passes the same score, level-up and rank-up values on to a new ResultPopup.
 */
package pr.game.HamburgerTycoon;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GClearPopup {
	
	private PRImage pback_img = null;
	private PRSprite sprpBack = null;
	private PRImage back_img = null;
	private PRSprite sprBack = null;
	
	private PRImage imgHilight = null;
	private PRSprite sprHilight = null;
	
	private PRImage imgReward = null;
	private PRSprite sprReward = null;

	private PRImage imgBtn = null;
	private PRSprite sprBtn = null;
	
	private BaseGameActivity mContext = null;
	
	private Scene mScene = null;
	private GameScene mGameScene = null;
	
	/**
	 * These score and level/rank-up values are only held here, to be passed unchanged to
	 * ResultPopup when OK is tapped.
	 */
	int mScore2 = 0;
	int mScore3 = 0;
	
	int mLvUp = 0;
	int mRankUp = 0;
	
	/**
	 * Set on the first OK press so that later presses, including quick repeated taps, are ignored
	 * and only one ResultPopup is created.
	 */
	boolean bEnd = false;
	
	public GClearPopup(BaseGameActivity act, GameScene scene, int nScore2, int nScore3, int nLvUp, int nRankUp){
		mContext = act;
		mGameScene = scene;
		
		mScore2 = nScore2;
		mScore3 = nScore3;
		
		mLvUp = nLvUp;
		mRankUp = nRankUp;
		
		// Placed at the origin and attached straight to the scene rather than to the panel, so
		// detaching the panel on OK does not take it along.
		pback_img = new PRImage(mContext, 480, 800);
		pback_img.loadImage("popup_back.png");
		
		sprpBack = new PRSprite(mContext, 0, 0);
		sprpBack.load(pback_img);
		sprpBack.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		back_img = new PRImage(mContext, 214, 301);
		back_img.loadImage("clear_popup.png");
		
		sprBack = new PRSprite(mContext, 133, 249);
		sprBack.load(back_img);
		sprBack.mSprite.setIgnoreUpdate(false);
		sprBack.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		imgHilight = new PRImage(mContext, 126, 127);
		imgHilight.loadImage("reward_hilight.png");
		
		sprHilight = new PRSprite(mContext, 37, 113);
		sprHilight.load(imgHilight);
		sprHilight.mSprite.setIgnoreUpdate(false);
		// The highlight and reward are children of the panel, so their coordinates are relative to
		// it and detaching the panel removes them as well.
		sprBack.attachChild(sprHilight);
		sprHilight.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		imgReward = new PRImage(mContext, 147, 129);
		// The sheet is cut into a 6-by-8 grid of 48 tiles, and the reward type number is passed
		// straight through as the tile selector.
		imgReward.loadTiledImage("reward.png", 6, 8);
		
		sprReward = new PRSprite(mContext, 26, 113);
		sprReward.loadTiledSprite(imgReward);
		sprReward.setTileSprite(GConfig.qData.nRewardType);
		sprBack.attachChild(sprReward);
		sprReward.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		imgBtn = new PRImage(mContext, 105, 50);
		imgBtn.loadImage("clear_popup_ok.png");
		
		sprBtn = new PRSprite(mContext, 183, 506);
		sprBtn.load(imgBtn, new OnGameTouchListener(){
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				// Only a press triggers the close, never a move or release, and only while bEnd is
				// still false.
				if(pSceneTouchEvent.isActionDown() && !bEnd){
					bEnd = true;
					
					if(GConfig.bSoundPlay){
						GConfig.mSoundBurgerClick.play();
					}
					
					sprBack.mSprite.detachSelf();
					sprBtn.mSprite.detachSelf();
					// mScene is set only in attach, so the popup must be attached before this
					// handler can run.
					mScene.unregisterTouchArea(sprBtn.mSprite);
					
					// No reference is kept to the new popup; it receives everything it needs
					// through its arguments.
					new ResultPopup(mContext, mGameScene, mScore2, mScore3, mLvUp, mRankUp);
				}
			}
		});
		sprBtn.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// One full turn every 5 seconds, which the loop modifier repeats without end.
		RotationModifier rotateModifier = new RotationModifier(5.0f,0.0f,360.0f);
		
		LoopEntityModifier entityModifier = new LoopEntityModifier(rotateModifier);
		sprHilight.mSprite.registerEntityModifier(entityModifier);
		
		// Runs during construction, so each new instance grants the reward once.
		receiveReward();
	}
	
	// Stores the quest reward in the saved data according to its type
	private void receiveReward(){
		// A new DataMgr is made on every call, and each branch reads the current value and writes
		// it back increased.
		DataMgr dataMgr = new DataMgr(mContext);
		 
		// Type 0 sets its flag to 1 rather than adding to it, and any type above 45 matches no
		// branch and grants nothing.
		if(GConfig.qData.nRewardType==0){
			dataMgr.setFlag(PRFlag.OPEN_COLA, 1);
		}else if(GConfig.qData.nRewardType>0 && GConfig.qData.nRewardType<24) {
			dataMgr.setFlag(PRFlag.OPEN_BURGER_CNT, dataMgr.getFlagVal(PRFlag.OPEN_BURGER_CNT)+1);
		}else if(GConfig.qData.nRewardType<27){
			dataMgr.setFlag(PRFlag.GUEST_MAX, dataMgr.getFlagVal(PRFlag.GUEST_MAX)+1);
		}else if(GConfig.qData.nRewardType==27){
			dataMgr.setFlag(PRFlag.OPEN_ICECREAM, 1);
		}else if(GConfig.qData.nRewardType==28){
			dataMgr.setFlag(PRFlag.OPEN_FRENCH, 1);
		}else if(GConfig.qData.nRewardType==29){
			dataMgr.setFlag(PRFlag.GAME_TIME, dataMgr.getFlagVal(PRFlag.GAME_TIME)+10);
		}else if(GConfig.qData.nRewardType==30){
			// Example: type 30 reads the current star count and stores it plus 250.
			dataMgr.setItem(PRItem.ITEM_STAR, dataMgr.getItem(PRItem.ITEM_STAR)+250);
		}else if(GConfig.qData.nRewardType==31){
			dataMgr.setItem(PRItem.ITEM_GOLD, dataMgr.getItem(PRItem.ITEM_GOLD)+100);
		}else if(GConfig.qData.nRewardType==32){
			dataMgr.setFlag(PRFlag.FEVER_INCOME, dataMgr.getFlagVal(PRFlag.FEVER_INCOME)+5);
		}else if(GConfig.qData.nRewardType==33){
			dataMgr.setItem(PRItem.ITEM_SUPERSTAR, dataMgr.getItem(PRItem.ITEM_SUPERSTAR)+1);
		}else if(GConfig.qData.nRewardType==34){
			dataMgr.setItem(PRItem.ITEM_SCORE_B, dataMgr.getItem(PRItem.ITEM_SCORE_B)+1);
		}else if(GConfig.qData.nRewardType==35){
			dataMgr.setItem(PRItem.ITEM_EXP_B, dataMgr.getItem(PRItem.ITEM_EXP_B)+1);
		}else if(GConfig.qData.nRewardType==36){
			dataMgr.setFlag(PRFlag.GUEST_TIP1, dataMgr.getFlagVal(PRFlag.GUEST_TIP1)+5);
		}else if(GConfig.qData.nRewardType==37){
			dataMgr.setFlag(PRFlag.GUEST_TIP2, dataMgr.getFlagVal(PRFlag.GUEST_TIP2)+5);
		}else if(GConfig.qData.nRewardType==38){
			dataMgr.setFlag(PRFlag.GUEST_TIP3, dataMgr.getFlagVal(PRFlag.GUEST_TIP3)+5);
		}else if(GConfig.qData.nRewardType==39){
			dataMgr.setFlag(PRFlag.GUEST_TIP4, dataMgr.getFlagVal(PRFlag.GUEST_TIP4)+5);
		}else if(GConfig.qData.nRewardType==40){
			dataMgr.setFlag(PRFlag.GUEST_TIP5, dataMgr.getFlagVal(PRFlag.GUEST_TIP5)+5);
		}else if(GConfig.qData.nRewardType==41){
			dataMgr.setFlag(PRFlag.GUEST_TIP6, dataMgr.getFlagVal(PRFlag.GUEST_TIP6)+5);
		}else if(GConfig.qData.nRewardType==42){
			dataMgr.setFlag(PRFlag.GUEST_TIP7, dataMgr.getFlagVal(PRFlag.GUEST_TIP7)+5);
		}else if(GConfig.qData.nRewardType==43){
			dataMgr.setFlag(PRFlag.GUEST_TIP8, dataMgr.getFlagVal(PRFlag.GUEST_TIP8)+5);
		}else if(GConfig.qData.nRewardType==44){
			dataMgr.setFlag(PRFlag.GUEST_TIP9, dataMgr.getFlagVal(PRFlag.GUEST_TIP9)+5);
		}else if(GConfig.qData.nRewardType==45){
			dataMgr.setFlag(PRFlag.GUEST_TIP10, dataMgr.getFlagVal(PRFlag.GUEST_TIP10)+5);
		}
	}
	
	public void attach(Scene scene){
		mScene = scene;
		sprpBack.attach(mScene);
		sprBack.attach(mScene);
		sprBtn.attach(mScene);
		
		// Turns off the game scene's own listeners while the popup is up; nothing in this class
		// turns them back on.
		mGameScene.unRegisterListener();
	}
}

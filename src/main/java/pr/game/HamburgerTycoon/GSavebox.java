/*
 * Shows the save box as a 3x3 grid of slot sprites over a tiled background, filled from
 * GConfig.boxDataList, with a second page for entries 9 and up that the Nevi sprite toggles when
 * saveBoxMax exceeds 6. setSavebox rebuilds every slot from the list for the current mPage. The
 * touch handlers, page flips and paste methods keep the per-slot arrays mSaveboxIdx and mIsGolds
 * and the sprites in step with GConfig. The is* methods only search the list, while the paste*
 * methods pass the first matching entry to GConfig.deleteMatchSavebox and blank its slot if that
 * entry is on the shown page. attach must run, directly or through setVisible(true), before
 * setVisible can show, hide or register touches.
 */
package pr.game.HamburgerTycoon;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRAnimation;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GSavebox {
	private BaseGameActivity			mContext = null;
		
	/**
	 * Background rectangle in scene pixels; one cell is a third of it, 354/3 = 118 wide and 327/3
	 * = 109 high, which match ST_WIDTH and ST_HEIGHT.
	 */
	private static final int BACK_WIDTH 		= 354;
	private static final int BACK_HEIGHT 	= 327;
	private static final int BACK_X 			= 124;
	private static final int BACK_Y 			= 398;
	
	private static final int ST_WIDTH 		= 118;
	private static final int ST_HEIGHT 		= 109;
	/**
	 * Nevi sprite as {width, height, x, y}, read in that order by the constructor.
	 */
	private static final int[] NeviRect = {114, 114, 4,  400};
	
	
	/**
	 * Left edge of each of the 9 cells in row-major order; the columns come out at 124, 124+354/3
	 * = 242 and 124+708/3 = 360.
	 */
	private static final int[] ST_X = {
		BACK_X, 
		BACK_X+BACK_WIDTH/3,
		BACK_X+2*BACK_WIDTH/3,
		BACK_X,
		BACK_X+BACK_WIDTH/3,
		BACK_X+2*BACK_WIDTH/3,
		BACK_X,
		BACK_X+BACK_WIDTH/3,
		BACK_X+2*BACK_WIDTH/3
	};
	
	/**
	 * Top edge of each cell in row-major order, so the rows sit at 398, 507 and 616; index i here
	 * is the same slot index used by sprBurgerStuff and sprStar.
	 */
	private static final int[] ST_Y = {
		BACK_Y, 
		BACK_Y,
		BACK_Y,
		BACK_Y+BACK_HEIGHT/3,
		BACK_Y+BACK_HEIGHT/3,
		BACK_Y+BACK_HEIGHT/3,
		BACK_Y+2*BACK_HEIGHT/3,
		BACK_Y+2*BACK_HEIGHT/3,
		BACK_Y+2*BACK_HEIGHT/3
	};
		
	private PRImage back_img = null;
	private PRSprite sprBack = null;
	
	private PRImage nevi_img = null;
	private PRSprite sprNevi = null;
	
	private PRImage bever_img = null;
	/**
	 * One tiled sprite per visible slot; the tile shown is the entry's nIdx, and an emptied slot
	 * is set to tile 0.
	 */
	private PRSprite sprBurgerStuff[] = new PRSprite[9];
	
	private PRImage star_img = null;
	/**
	 * Animated markers shown over slots whose entry is gold.
	 */
	private PRSprite sprStar[] = new PRSprite[9];
	
	private PRAnimation NeviAni = null;
	
	/**
	 * Set by attach; until then setVisible(true) only attaches.
	 */
	boolean mbAttached = false;
	
	private Scene mScene = null;
	
	/**
	 * Page 1 shows boxDataList entries 0 to 8 and page 2 shows entries 9 upward, so slot i on page
	 * 2 stands for entry 9+i.
	 */
	private int mPage = 1;
	
	/**
	 * Toggled between 0 and 1 by __loopAni to pick the next scale direction.
	 */
	private int mNeviFlag = 0;
	
	/**
	 * Follows the last setVisible call on an attached box; __loopAni stops once it is false.
	 */
	private boolean mbVisible = false;
	
	/**
	 * nIdx and gold flag of the entry shown in each slot, reset to 0 and false when the slot is
	 * emptied; mIsGolds decides star visibility in setVisible.
	 */
	private int mSaveboxIdx[] = new int[9];
	private boolean mIsGolds[] = new boolean[9];
		
	/**
	 * Loads every texture and sprite but attaches nothing to the scene; the final setSavebox call
	 * needs all 9 slot and star sprites to exist first.
	 */
	public GSavebox(BaseGameActivity context, Scene scene) {
		
		mContext = context;
		mScene = scene;
		
		back_img = new PRImage(mContext, BACK_WIDTH, BACK_HEIGHT);
		back_img.loadTiledImage("savebox_back.png", 1, 3);
		
		sprBack = new PRSprite(mContext, BACK_X, BACK_Y);
		sprBack.loadTiledSprite(back_img);
		// Runs while mPage is still 1, so the tile depends only on saveBoxMax.
		__setBackground();

		nevi_img = new PRImage(mContext, NeviRect[0], NeviRect[1]);
		nevi_img.loadTiledImage("savebox_nevi.png", 2, 1);
		
		sprNevi = new PRSprite(mContext, NeviRect[2], NeviRect[3]);
		// Flips between the two pages when the touch is released, and only when more than 6 boxes
		// exist; mPage must change before __setBackground and setSavebox run, because both read
		// it.
		sprNevi.loadTiledSprite(nevi_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Touches are ignored while the game has ended or is paused; the slot handlers
				// below make the same check.
				if(!GConfig.bGameEnd && !GConfig.bPause) {
					if(pSceneTouchEvent.isActionUp()) {
						if(GConfig.saveBoxMax > 6) {
							if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
							if(mPage == 1) {
								mPage = 2;
								sprNevi.setTileSprite(1);
								__setBackground();
		
								setSavebox();
							} else {
								mPage = 1;
								sprNevi.setTileSprite(0);
								__setBackground();
		
								setSavebox();
							}
						}
					}
				}
			}
		});
		
		sprNevi.mTiledSprite.setIgnoreUpdate(false);
		sprNevi.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Sets the background tile again from saveBoxMax alone: exactly 6 boxes gives tile 2, and
		// any other count gives tile 0.
		if(GConfig.saveBoxMax == 6) {
			sprBack.setTileSprite(2);
		} else {
			sprBack.setTileSprite(0);
		}
		
		sprBack.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		star_img = new PRImage(mContext, ST_WIDTH, ST_HEIGHT);
		star_img.loadTiledImage("burger_savebox_star.png", 2, 1);
		
		// Each star loops its two frames at 250 ms each from the start but stays hidden until
		// setSavebox or setVisible finds a gold entry for its slot.
		for(int i = 0 ; i < 9 ; i++) {
			sprStar[i] = new PRSprite(mContext, ST_X[i], ST_Y[i]);
			sprStar[i].loadAnimatedSprite(star_img);
			sprStar[i].mAniSprite.setIgnoreUpdate(false);
			sprStar[i].mAniSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			sprStar[i].mAniSprite.setScale(0.9f);
			sprStar[i].playAnimatedSprite(new long[]{250, 250}, 0, 1, true);
			
			sprStar[i].setVisible(false);
		}
		
		bever_img = new PRImage(mContext, ST_WIDTH, ST_HEIGHT);
		// 4 by 8 gives 32 tiles, enough for burger indices up to 8+23 = 31 from
		// getBurgerSaveboxIdx.
		bever_img.loadTiledImage("savebox_bever.png", 4, 8);
		
		sprBurgerStuff[0] = new PRSprite(mContext, ST_X[0], ST_Y[0]);
		sprBurgerStuff[1] = new PRSprite(mContext, ST_X[1], ST_Y[1]);
		sprBurgerStuff[2] = new PRSprite(mContext, ST_X[2], ST_Y[2]);
		sprBurgerStuff[3] = new PRSprite(mContext, ST_X[3], ST_Y[3]);
		sprBurgerStuff[4] = new PRSprite(mContext, ST_X[4], ST_Y[4]);
		sprBurgerStuff[5] = new PRSprite(mContext, ST_X[5], ST_Y[5]);
		sprBurgerStuff[6] = new PRSprite(mContext, ST_X[6], ST_Y[6]);
		sprBurgerStuff[7] = new PRSprite(mContext, ST_X[7], ST_Y[7]);
		sprBurgerStuff[8] = new PRSprite(mContext, ST_X[8], ST_Y[8]);
		
		// Slot handlers act on touch down: they clear the slot's arrays, tile and star, then
		// delete the global entry, index i on page 1 and 9+i on page 2.
		sprBurgerStuff[0].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
					
					mSaveboxIdx[0] = 0;
					mIsGolds[0] = false;
					sprBurgerStuff[0].setTileSprite(0);
					sprStar[0].setVisible(false);
					
					if(mPage == 1)
						GConfig.deleteSavebox(0);
					else
						GConfig.deleteSavebox(9);
				}
			}
		});
		
		sprBurgerStuff[1].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
					
					mSaveboxIdx[1] = 0;
					mIsGolds[1] = false;
					sprBurgerStuff[1].setTileSprite(0);
					sprStar[1].setVisible(false);
					
					if(mPage == 1)
						GConfig.deleteSavebox(1);
					else
						GConfig.deleteSavebox(10);
				}
			}
		});
		
		sprBurgerStuff[2].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();

					mSaveboxIdx[2] = 0;
					mIsGolds[2] = false;
					sprBurgerStuff[2].setTileSprite(0);
					sprStar[2].setVisible(false);
					
					if(mPage == 1)
						GConfig.deleteSavebox(2);
					else
						GConfig.deleteSavebox(11);
				}
			}
		});
	
		sprBurgerStuff[3].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					// With 12 boxes, page 2 holds only entries 9 to 11, so slots 3 to 8 ignore
					// taps there.
					if(GConfig.saveBoxMax == 12 && mPage == 2) return;
					
					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();

					mSaveboxIdx[3] = 0;
					mIsGolds[3] = false;
					sprBurgerStuff[3].setTileSprite(0);
					sprStar[3].setVisible(false);
					
					// 11+1 is 12, the same 9+slot mapping used by slots 0 to 2.
					if(mPage == 1)
						GConfig.deleteSavebox(3);
					else
						GConfig.deleteSavebox(11+1);
				}
			}
		});
		
		sprBurgerStuff[4].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					if(GConfig.saveBoxMax == 12 && mPage == 2) return;
					
					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();

					mSaveboxIdx[4] = 0;
					mIsGolds[4] = false;
					sprBurgerStuff[4].setTileSprite(0);
					sprStar[4].setVisible(false);
					
					if(mPage == 1)
						GConfig.deleteSavebox(4);
					else
						GConfig.deleteSavebox(11+2);
				}
			}
		});
		
		sprBurgerStuff[5].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					if(GConfig.saveBoxMax == 12 && mPage == 2) return;

					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();

					mSaveboxIdx[5] = 0;
					mIsGolds[5] = false;
					sprBurgerStuff[5].setTileSprite(0);
					sprStar[5].setVisible(false);
					
					if(mPage == 1)
						GConfig.deleteSavebox(5);
					else
						GConfig.deleteSavebox(11+3);
				}
			}
		});
		
		sprBurgerStuff[6].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					if(GConfig.saveBoxMax == 12 && mPage == 2) return;
					
					// With 6 or fewer boxes only the top two rows hold entries, so the bottom-row
					// slots ignore taps.
					if(GConfig.saveBoxMax <= 6) return; 
					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();

					mSaveboxIdx[6] = 0;
					mIsGolds[6] = false;
					sprBurgerStuff[6].setTileSprite(0);
					sprStar[6].setVisible(false);
					
					if(mPage == 1)
						GConfig.deleteSavebox(6);
					else
						GConfig.deleteSavebox(11+4);
				}
			}
		});
		
		sprBurgerStuff[7].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					if(GConfig.saveBoxMax == 12 && mPage == 2) return;
					
					if(GConfig.saveBoxMax <= 6) return; 
					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();

					mSaveboxIdx[7] = 0;
					mIsGolds[7] = false;
					sprBurgerStuff[7].setTileSprite(0);
					sprStar[7].setVisible(false);
					
					if(mPage == 1)
						GConfig.deleteSavebox(7);
					else
						GConfig.deleteSavebox(11+5);
				}
			}
		});
		
		sprBurgerStuff[8].loadTiledSprite(bever_img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(GConfig.bGameEnd || GConfig.bPause) return;
				
				if(pSceneTouchEvent.isActionDown()) {
					if(GConfig.saveBoxMax == 12 && mPage == 2) return;
					
					if(GConfig.saveBoxMax <= 6) return; 
					if(GConfig.bSoundPlay) GConfig.mSoundClick.play();

					mSaveboxIdx[8] = 0;
					mIsGolds[8] = false;
					sprBurgerStuff[8].setTileSprite(0);
					sprStar[8].setVisible(false);
					
					if(mPage == 1)
						GConfig.deleteSavebox(8);
					else
						GConfig.deleteSavebox(11+6);
				}
			}
		});
		
		// Scale 0.9 matches the stars drawn in the same cells.
		for(int i = 0 ;  i < 9 ; i++) {
			sprBurgerStuff[i].mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			sprBurgerStuff[i].mTiledSprite.setScale(0.9f);
		}
		
		// Fills the slots for page 1 from GConfig.boxDataList.
		setSavebox();
	}
	
	/**
	 * Each animation's finish flips mNeviFlag and calls this method again, so the two scale
	 * animations alternate until mbVisible turns false.
	 */
	private void __loopAni() {
		if(!mbVisible) return;
		
		if(mNeviFlag == 1) {
			NeviAni = new PRAnimation(mContext, sprNevi);
			NeviAni.ScaleAnimation(0.7f, 0.8f, 1);
			NeviAni.setListener(new PRAnimation.OnAnimationListener() {
				@Override
				public void onStarted() {
				}

				@Override
				public void onFinished() {
					mNeviFlag = 0;
					__loopAni();
				}
			});
		} else {
			NeviAni = new PRAnimation(mContext, sprNevi);
			NeviAni.ScaleAnimation(0.7f, 1, 0.8f);
			NeviAni.setListener(new PRAnimation.OnAnimationListener() {
				@Override
				public void onStarted() {
				}

				@Override
				public void onFinished() {
					mNeviFlag = 1;
					__loopAni();
				}
			});
		}
	}
	
	/**
	 * AndEngine ScaleModifier takes duration, start scale and end scale, so the Nevi shrinks from
	 * 1.0 to 0.8 over 0.7 seconds, grows back, and repeats forever. With 6 or fewer boxes there is
	 * no second page, so the Nevi is hidden instead.
	 */
	private void __startNeviAnimation() {
		if(GConfig.saveBoxMax > 6) {
			SequenceEntityModifier modifier =
				new SequenceEntityModifier (
					new ScaleModifier(0.7f, 1.0f, 0.8f),
					new ScaleModifier(0.7f, 0.8f, 1.0f)
			);
			LoopEntityModifier entityModifier = new LoopEntityModifier(modifier);
			
			sprNevi.mTiledSprite.registerEntityModifier(entityModifier);
		} else
			sprNevi.setVisible(false);
	}
	
	private void __removeNeviAnimation() {
	}
	
	/**
	 * Removes touch handling from the scene for all 9 slots and the Nevi.
	 */
	public void unRegisterTouch() {
		for(int i = 0 ; i < 9 ; i++) {
			sprBurgerStuff[i].unRegisterTouch(mScene);
		}
		sprNevi.unRegisterTouch(mScene);
	}
	
	public void end() {
		__removeNeviAnimation();
	}
	
	/**
	 * Removes every sprite this box attaches; mbAttached keeps its value.
	 */
	public void remove() {
		sprBack.remove(mScene);
		sprNevi.remove(mScene);
		
		for(int i = 0 ; i < 9 ; i++) {
			sprBurgerStuff[i].remove(mScene);
			sprStar[i].remove(mScene);
		}
	}

	/**
	 * Page 1 uses tile 2 when 6 or fewer boxes exist and tile 0 otherwise; page 2 uses tile 1 when
	 * 12 or fewer exist and tile 0 otherwise. For example, saveBoxMax 12 gives tile 0 on page 1
	 * and tile 1 on page 2.
	 */
	private void __setBackground() {
		if(mPage == 1) {
			if(GConfig.saveBoxMax <= 6) {
				sprBack.setTileSprite(2);
			} else {
				sprBack.setTileSprite(0);
			}
		} else if(mPage == 2) {
			if(GConfig.saveBoxMax <= 12) {
				sprBack.setTileSprite(1);
			} else {
				sprBack.setTileSprite(0);
			}
		}
	}
	
	/**
	 * Finds nBurgerIdx in the first 24 entries of GConfig.mBurgerNum and returns 8 plus its
	 * position, so a match at position 2 gives save box index 10; returns -1 when it is absent.
	 */
	private int getBurgerSaveboxIdx(int nBurgerIdx) {
		for(int i = 0 ; i < 24 ; i++) {
			if(GConfig.mBurgerNum[i] == nBurgerIdx)
				return 8+i;
		}
		
		return -1;
	}
	
	/**
	 * True when any TYPE_BEVER entry in the whole list, not only the shown page, has nIdx equal to
	 * nBeverageIdx.
	 */
	public boolean isBeverage(int nBeverageIdx) {
		boolean bResult = false;
		
		for(int i = 0 ; i < GConfig.boxDataList.size() ; i++) {
			SaveboxData data = GConfig.boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_BEVER) {
				if(nBeverageIdx == data.nIdx) {
					bResult = true;
					break;
				}
			}
		}
		
		return bResult;
	}
	
	/**
	 * Passes the first TYPE_BEVER entry with this index to GConfig.deleteMatchSavebox and blanks
	 * its slot if the entry's position falls on the shown page; an entry on the other page is
	 * redrawn only when setSavebox runs on a page flip.
	 */
	public void pasteBeverage(int nBeverageIdx) {
		for(int i = 0 ; i < GConfig.boxDataList.size() ; i++) {
			SaveboxData data = GConfig.boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_BEVER) {
				if(nBeverageIdx == data.nIdx) {
					
					if(data.nType == SaveboxData.TYPE_BEVER) {
						if(nBeverageIdx == data.nIdx) {
							GConfig.deleteMatchSavebox(SaveboxData.TYPE_BEVER, data.nIdx);
							if(mPage == 1 && i < 9) {
								mSaveboxIdx[i] = 0;
								mIsGolds[i] = false;
								sprBurgerStuff[i].setTileSprite(0);
								sprStar[i].setVisible(false);
							} else if(mPage == 2 && i >= 9) {
								mSaveboxIdx[i-9] = 0;
								mIsGolds[i-9] = false;
								sprBurgerStuff[i-9].setTileSprite(0);
								sprStar[i-9].setVisible(false);
							}
							break;
						}
					}
					
					break;
				}
			}
		}
	}
	
	/**
	 * Soft ice cream is checked as beverage index 4 and the other kind as 5.
	 */
	public boolean isIcecream(boolean isSoft) {
		boolean bResult = false;
		
		int nIdx = 4;
		if(!isSoft) nIdx = 5;
		
		for(int i = 0 ; i < GConfig.boxDataList.size() ; i++) {
			SaveboxData data = GConfig.boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_BEVER) {
				if(nIdx == data.nIdx) {
					bResult = true;
					break;
				}
			}
		}
		
		return bResult;
	}
	
	/**
	 * Same removal as pasteBeverage, using index 4 for soft and 5 otherwise.
	 */
	public void pasteIcecream(boolean isSoft) {
		int nIdx = 4;
		if(!isSoft) nIdx = 5;
		
		for(int i = 0 ; i < GConfig.boxDataList.size() ; i++) {
			SaveboxData data = GConfig.boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_BEVER) {
				if(nIdx == data.nIdx) {
					
					if(data.nType == SaveboxData.TYPE_BEVER) {
						if(nIdx == data.nIdx) {
							GConfig.deleteMatchSavebox(SaveboxData.TYPE_BEVER, data.nIdx);
							if(mPage == 1 && i < 9) {
								mSaveboxIdx[i] = 0;
								mIsGolds[i] = false;
								sprBurgerStuff[i].setTileSprite(0);
								sprStar[i].setVisible(false);
							} else if(mPage == 2 && i >= 9) {
								mSaveboxIdx[i-9] = 0;
								mIsGolds[i-9] = false;
								sprBurgerStuff[i-9].setTileSprite(0);
								sprStar[i-9].setVisible(false);
							}
							break;
						}
					}
					
					break;
				}
			}
		}
	}
	
	/**
	 * A true argument checks beverage index 6 and false checks 7.
	 */
	public boolean isFrench(boolean isFrench) {
		boolean bResult = false;
		
		int nIdx = 6;
		if(!isFrench) nIdx = 7;
		
		for(int i = 0 ; i < GConfig.boxDataList.size() ; i++) {
			SaveboxData data = GConfig.boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_BEVER) {
				if(nIdx == data.nIdx) {
					bResult = true;
					break;
				}
			}
		}
		
		return bResult;
	}
	
	/**
	 * Copies the entry's gold flag into the order before asking GConfig to delete it, then blanks
	 * the slot as pasteBeverage does; order is left unchanged when no entry matches.
	 */
	public void pasteFrench(boolean isFrench, GuestOrder order) {
		int nIdx = 6;
		if(!isFrench) nIdx = 7;
		
		for(int i = 0 ; i < GConfig.boxDataList.size() ; i++) {
			SaveboxData data = GConfig.boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_BEVER) {
				if(nIdx == data.nIdx) {
					
					order.bIsFrenchGold = data.isGold;
					
					if(data.nType == SaveboxData.TYPE_BEVER) {
						if(nIdx == data.nIdx) {
							GConfig.deleteMatchSavebox(SaveboxData.TYPE_BEVER, data.nIdx);
							if(mPage == 1 && i < 9) {
								mSaveboxIdx[i] = 0;
								mIsGolds[i] = false;
								sprBurgerStuff[i].setTileSprite(0);
								sprStar[i].setVisible(false);
							} else if(mPage == 2 && i >= 9) {
								mSaveboxIdx[i-9] = 0;
								mIsGolds[i-9] = false;
								sprBurgerStuff[i-9].setTileSprite(0);
								sprStar[i-9].setVisible(false);
							}
							break;
						}
					}
					
					break;
				}
			}
		}
	}
	
	/**
	 * Looks for a TYPE_BURGER entry at the index getBurgerSaveboxIdx derives; an unknown burger
	 * gives -1, which matches only an entry whose nIdx is -1.
	 */
	public boolean isBurger(int nBurgerIdx) {
		boolean bResult = true;
		int nIdx = getBurgerSaveboxIdx(nBurgerIdx);
		
		for(int i = 0 ; i < GConfig.boxDataList.size() ; i++) {
			SaveboxData data = GConfig.boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_BURGER) {
				if(nIdx == data.nIdx) {
					return bResult;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Records isGold in order.bIsBurgerGold, then removes the entry and blanks its slot if it is
	 * shown, as pasteFrench does.
	 */
	public void pasteBurger(int nBurgerIdx, GuestOrder order) {
		int nIdx = getBurgerSaveboxIdx(nBurgerIdx);
		
		for(int i = 0 ; i < GConfig.boxDataList.size() ; i++) {
			SaveboxData data = GConfig.boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_BURGER) {
				if(nIdx == data.nIdx) {
					
					order.bIsBurgerGold = data.isGold;
					
					if(data.nType == SaveboxData.TYPE_BURGER) {
						if(nIdx == data.nIdx) {
							GConfig.deleteMatchSavebox(SaveboxData.TYPE_BURGER, data.nIdx);
							if(mPage == 1 && i < 9) {
								mSaveboxIdx[i] = 0;
								mIsGolds[i] = false;
								sprBurgerStuff[i].setTileSprite(0);
								sprStar[i].setVisible(false);
							} else if(mPage == 2 && i >= 9) {
								mSaveboxIdx[i-9] = 0;
								mIsGolds[i-9] = false;
								sprBurgerStuff[i-9].setTileSprite(0);
								sprStar[i-9].setVisible(false);
							}
							break;
						}
					}
					
					break;
				}
			}
		}
	}
	
	//현재 페이지의 세이브박스 데이터를 Box에 세팅함
	public void setSavebox() {
		// Clears all 9 slots first, so cells without a filled entry on this page end up empty.
		for(int i = 0 ; i < 9 ; i++) {
			sprStar[i].setVisible(false);
			sprBurgerStuff[i].setTileSprite(0);
			mSaveboxIdx[i] = 0;
			mIsGolds[i] = false;
		}
		
		if(mPage == 1) {
			// Stops at saveBoxMax or slot 8; boxDataList must hold at least that many entries,
			// since get(i) is called for each of them.
			for(int i = 0 ; i < GConfig.saveBoxMax && i <= 8 ; i++) {
				SaveboxData data = GConfig.boxDataList.get(i);
				
				if(data.nType != SaveboxData.TYPE_NONE) {
					sprBurgerStuff[i].setTileSprite(data.nIdx);
					mIsGolds[i] = data.isGold;
					mSaveboxIdx[i] = data.nIdx;
					sprStar[i].setVisible(data.isGold);
				}
			}	
		} else if(mPage == 2) {
			// Entry i goes to slot i-9, so saveBoxMax 12 fills slots 0 to 2, and saveBoxMax must
			// stay at 18 or less to keep slot indices below 9.
			for(int i = 9 ; i < GConfig.saveBoxMax ; i++) {
				SaveboxData data = GConfig.boxDataList.get(i);
				
				if(data.nType != SaveboxData.TYPE_NONE) {
					sprBurgerStuff[i-9].setTileSprite(data.nIdx);
					mIsGolds[i-9] = data.isGold;
					mSaveboxIdx[i-9] = data.nIdx;
					sprStar[i-9].setVisible(data.isGold);
				}
			}
		}
	}
	
	/**
	 * Registers touch for every slot and the Nevi without checking visibility.
	 */
	public void registerListener() {
		for(int i = 0 ; i < 9 ; i++) {
			sprBurgerStuff[i].registerTouch(mScene);
		}
		sprNevi.registerTouch(mScene);
	}
	
	public void unRegisterListener() {
		for(int i = 0 ; i < 9 ; i++) {
			sprBurgerStuff[i].unRegisterTouch(mScene);
		}
		sprNevi.unRegisterTouch(mScene);
	}
	
	/**
	 * Before attach, true attaches the sprites and returns without changing visibility or
	 * registering touches, and false does nothing. Once attached, it shows or hides every part,
	 * keeps the Nevi hidden when there is no second page, and registers touches only while
	 * visible.
	 */
	public void setVisible(boolean bVisible) {
		if(mbAttached) {
			for(int i = 0 ; i < 9 ; i++) {
				sprBurgerStuff[i].mTiledSprite.setVisible(bVisible);
				
				if(bVisible) {
					if(mIsGolds[i])
						sprStar[i].setVisible(true);
					else
						sprStar[i].setVisible(false);
				} else {
					sprStar[i].setVisible(false);
				}
			}	
			
			sprBack.mTiledSprite.setVisible(bVisible);
			if(GConfig.saveBoxMax <= 6) {
				sprNevi.mTiledSprite.setVisible(false);
			} else
				sprNevi.mTiledSprite.setVisible(bVisible);
			
			if(bVisible) {
				mbVisible = true;
				for(int i = 0 ; i < 9 ; i++) {
					sprBurgerStuff[i].registerTouch(mScene);
				}
				sprNevi.registerTouch(mScene);
			} else {
				mbVisible = false;
				for(int i = 0 ; i < 9 ; i++) {
					sprBurgerStuff[i].unRegisterTouch(mScene);
				}
				sprNevi.unRegisterTouch(mScene);
			}
		} else {
			if(bVisible) attach(mScene);
		}
	}

	/**
	 * Attaches the background, the Nevi, and then each slot followed by its star. It then marks
	 * the box attached and either starts the Nevi scale loop or hides the Nevi.
	 */
	public void attach(Scene scene) {	
		sprBack.attach(scene);
		sprNevi.attach(scene);
		
		for(int i = 0 ; i < 9 ; i++) {
			sprBurgerStuff[i].attach(scene);
			sprStar[i].attach(scene);
		}
		
		mbAttached = true;
		
		__startNeviAnimation();
	}
}

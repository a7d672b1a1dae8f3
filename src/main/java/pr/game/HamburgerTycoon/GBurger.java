/*
 * Runs the burger-assembly station: nine ingredient buttons in a 3x3 grid, a preview sprite
 * showing the burger matched so far, a looping gold-star overlay, a plate, and a spare sprite that
 * plays a fade-out when a burger is stored. Ingredient taps go through addBurgerSet, which keeps a
 * tap only if GConfig.BurgerMatchIdx still finds a burger tile for the growing mBurgerSet. A set
 * that contains value 1 counts as a finished burger; tapping the preview then stores it in a
 * savebox, and pasteBurger hands it to a guest order instead. Both paths end in deleteBurgerStuff,
 * and the tutorial step in GConfig.mTutorialLv is advanced by specific buttons in a fixed order.
 */
package pr.game.HamburgerTycoon;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

import android.opengl.GLES20;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRAnimation;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GBurger {
	/**
	 * Tile size shared by the burger_set, burger_star and burger_stuff images, and also the
	 * spacing of the button grid below.
	 */
	private static final int BACK_WIDTH = 118;
	private static final int BACK_HEIGHT = 109;

	private static final int PLATE_WIDTH = 114;
	private static final int PLATE_HEIGHT = 63;

	private static final int PLATE_X = 4;
	private static final int PLATE_Y = 453;

	/**
	 * Row-major 3x3 grid, where entry i places sprBurgerStuff[i]. Columns are 118 apart and rows
	 * 109 apart, matching the tile size, and every row is shifted down by 6.
	 */
	private static final int[] BACK_X = new int[] { 124, 242, 360, 124, 242,
			360, 124, 242, 360 };
	private static final int[] BACK_Y = new int[] { 392 + 6, 392 + 6, 392 + 6,
			501 + 6, 501 + 6, 501 + 6, 610 + 6, 610 + 6, 610 + 6 };

	private BaseGameActivity mContext = null;

	private PRImage back_img = null;
	/**
	 * Button i feeds ingredient number i + 1 to addBurgerSet.
	 */
	private PRSprite[] sprBurgerStuff = new PRSprite[9];

	private PRImage burger_img = null;
	private PRSprite burger_spr = null;

	private PRImage burger_gold_img = null;
	private PRSprite burger_gold_spr = null;

	/**
	 * Shares burger_img with the preview and rests transparent on tile 69 at 2,395. It only
	 * becomes visible while the save animation plays.
	 */
	private PRSprite burger_remove_spr = null;

	private PRImage plate_img = null;
	private PRSprite plate_spr = null;

	/**
	 * Decided only when ingredient 1 is added. It is cleared by the preview-tap save and by
	 * pasteBurger, but not by deleteBurgerStuff.
	 */
	private boolean is_burger_gold = false;

	@SuppressWarnings("unused")
	private int mBurgerStuffCnt = 0;
	private int mBurgerStuff[] = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1 };

	@SuppressWarnings("unused")
	private boolean mbBurgerComplete = false;
	@SuppressWarnings("unused")
	private boolean mbBurgerStuffAnimation = false;
	/**
	 * Ingredient numbers 1 to 9 in tap order, with 0 marking an empty slot; addBurgerSet always
	 * fills the first 0.
	 */
	private int mBurgerSet[] = new int[10];

	/**
	 * Only read by isLock, where game end or pause also locks the buttons.
	 */
	private boolean mLock = false;

	@SuppressWarnings("unused")
	private int mAniCnt = 0;
	@SuppressWarnings("unused")
	private float mAniScale = 1.0f;

	private Scene mScene = null;

	/**
	 * Set by attach and cleared by detach; setVisible uses it to choose between toggling
	 * visibility and attaching.
	 */
	boolean mbAttached = false;

	public GBurger(BaseGameActivity context, Scene scene) {
		mContext = context;
		mScene = scene;

		// 5 columns by 14 rows gives 70 tiles, so 69 is the last index, used here as the resting
		// tile together with alpha 0.
		burger_img = new PRImage(mContext, BACK_WIDTH, BACK_HEIGHT);
		burger_img.loadTiledImage("burger_set.png", 5, 14);

		burger_remove_spr = new PRSprite(mContext, 2, 395);
		burger_remove_spr.loadTiledSprite(burger_img);
		burger_remove_spr.setTileSprite(69);
		// Kept attached but fully transparent, so nothing shows until the animation raises the
		// alpha.
		burger_remove_spr.mTiledSprite.setAlpha(0.0f);
		burger_remove_spr.mTiledSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		burger_remove_spr.mTiledSprite.setIgnoreUpdate(false);

		burger_spr = new PRSprite(mContext, 2, 395);
		burger_spr.loadTiledSprite(burger_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				//튜토리얼 체크 & 음료버튼 체크 & 게임일시정지 체크
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true) || GConfig.bGameEnd == true || GConfig.bPause == true)
					return;
				
				// The tutorial/beverage, game-end and pause checks above run before this, so they
				// block every event type.
				if (pSceneTouchEvent.isActionDown()) {
					
					//세이브박스 사용가능 여부
					if(GConfig.AddSaveboxValidIdx() == -1)
						return;
					
					// 버거 유무 확인
					boolean isEnd = false;
					// Presence of value 1 anywhere in the set is the test for a finished burger,
					// the same test used by isBurger and pasteBurger.
					for (int i = 0; i < 10; i++) {
						if (mBurgerSet[i] == 1) {
							isEnd = true;
							break;
						}
					}
					// 버거가 채워질경우
					if (isEnd == true) {
						
						//튜토리얼에서 손가락클릭이 아닐때 상자이동 처리
						if(GConfig.mBurgerTutorial == 0)
						{
							// In the tutorial only step 4 accepts this tap. It moves to step 5,
							// saves the TUTORIAL_BURGER flag, marks both tutorials done and
							// removes the arrow.
							if (GConfig.mTutorialLv != 4)
								return;

							GConfig.mTutorialLv = 5;
							DataMgr dm = new DataMgr(mContext);
							dm.setFlag(PRFlag.TUTORIAL_BURGER, 1);

							GConfig.mBurgerTutorial = 1;
							GConfig.mBeverageTutorial = 1;

							GConfig.sprArrow.remove(mScene);
						}
						
						if(GConfig.bSoundPlay)
							GConfig.mSoundDown.play();
						
						// 세이브박스 등록
						int nBurgerIdx = burger_spr.mTiledSprite.getCurrentTileIndex();

						// The tile index is converted to a savebox index through
						// getBurgerSaveboxIdx.
						GConfig.addSavebox(SaveboxData.TYPE_BURGER, is_burger_gold,
								getBurgerSaveboxIdx(nBurgerIdx));

						is_burger_gold = false;
						burger_gold_spr.setVisible(false);

						// Copies the saved burger's tile onto the spare sprite so the fade-out
						// shows what was stored. This must also happen before deleteBurgerStuff.
						burger_remove_spr.setTileSprite(burger_spr.mTiledSprite
								.getCurrentTileIndex());

						// 버거 재료 초기화
						deleteBurgerStuff();

						PRAnimation ani = new PRAnimation(mContext,
								burger_remove_spr);
						// The animation starts from 2,395, the preview's own position, so the
						// stored burger appears to leave from where it was shown.
						ani.MoveAnimation(0.5f, 2, 2, 395, 495);
						ani.ScaleAnimation(0.5f, 1.0f, 0.0f);
						ani.AlphaAnimation(0.6f, 1.0f, 0.0f);
						ani.setListener(new PRAnimation.OnAnimationListener() {

							@Override
							public void onStarted() {

							}

							@Override
							public void onFinished() {
								// Restores exactly the resting state set in the constructor, so
								// the next save animation starts from the same place.
								burger_remove_spr.setTileSprite(69);
								burger_remove_spr.setPos(2, 395);
								burger_remove_spr.mTiledSprite.setScale(1.0f);
								burger_remove_spr.mTiledSprite.setAlpha(0.0f);
							}
						});
					}
				}
			}
		});

		// Same hidden state that deleteBurgerStuff restores: alpha 0 on tile 69.
		burger_spr.mTiledSprite.setAlpha(0.0f);
		burger_spr.setTileSprite(69);
		burger_spr.mTiledSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

		burger_gold_img = new PRImage(mContext, BACK_WIDTH, BACK_HEIGHT);
		burger_gold_img.loadTiledImage("burger_star.png", 2, 1);

		burger_gold_spr = new PRSprite(mContext, 2, 395);
		burger_gold_spr.loadAnimatedSprite(burger_gold_img);
		burger_gold_spr.mAniSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Loops frames 0 and 1 at 250 ms each from construction onward; showing and hiding the
		// star is done only through setVisible.
		burger_gold_spr.playAnimatedSprite(new long[] { 250, 250 }, 0, 1, true);
		burger_gold_spr.setVisible(false);

		plate_img = new PRImage(mContext, PLATE_WIDTH, PLATE_HEIGHT);
		plate_img.loadImage("plate.png");
		plate_spr = new PRSprite(mContext, PLATE_X, PLATE_Y);
		plate_spr.load(plate_img);
		plate_spr.mSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);

		back_img = new PRImage(mContext, BACK_WIDTH, BACK_HEIGHT);
		// 4 by 3 tiles; _setStuff chooses which tile each button shows.
		back_img.loadTiledImage("burger_stuff.png", 4, 3);

		sprBurgerStuff[0] = new PRSprite(mContext, BACK_X[0], BACK_Y[0]);
		sprBurgerStuff[1] = new PRSprite(mContext, BACK_X[1], BACK_Y[1]);
		sprBurgerStuff[2] = new PRSprite(mContext, BACK_X[2], BACK_Y[2]);
		sprBurgerStuff[3] = new PRSprite(mContext, BACK_X[3], BACK_Y[3]);
		sprBurgerStuff[4] = new PRSprite(mContext, BACK_X[4], BACK_Y[4]);
		sprBurgerStuff[5] = new PRSprite(mContext, BACK_X[5], BACK_Y[5]);
		sprBurgerStuff[6] = new PRSprite(mContext, BACK_X[6], BACK_Y[6]);
		sprBurgerStuff[7] = new PRSprite(mContext, BACK_X[7], BACK_Y[7]);
		sprBurgerStuff[8] = new PRSprite(mContext, BACK_X[8], BACK_Y[8]);

		// Tutorial step 3 is reached only through this button. The step advances on any touch
		// event that reaches the handler, while the ingredient is added only on action down.
		sprBurgerStuff[0].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				//튜토리얼 체크 & 음료버튼 체크
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true))
					return;
				
				//손가락클릭이 아닐때 버거재료클릭 처리
				if(GConfig.mBurgerTutorial == 0)
				{
					// The tutorial order is button 6 (step 1), button 3 (step 2), button 0 (step
					// 3), then the preview (step 4).
					if (GConfig.mTutorialLv != 3)
						return;

					GConfig.mTutorialLv = 4;
					// Moves the arrow to the preview area, where the step-4 tap is expected.
					GConfig.sprArrow.setPos(32, 400);
				}
				
					

					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						addBurgerSet(1);
					}
				
			}
		});
		// Buttons 1, 2, 4, 5, 7 and 8 ignore every tap during the tutorial. They stay inert until
		// OpenBurgerCnt reaches the same threshold that _setStuff uses to stop showing tile 3.
		sprBurgerStuff[1].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				//튜토리얼 체크 & 음료버튼 체크 & 손가락 클릭이 아닐때 처리
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true)
						|| GConfig.mBurgerTutorial == 0)
					return;

					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						// Example: with OpenBurgerCnt at 5 this button does nothing, while button
						// 2, whose threshold is 5, already works.
						if (GConfig.OpenBurgerCnt >= 6) {
							addBurgerSet(2);
						}
					}
				
			}
		});
		sprBurgerStuff[2].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				//튜토리얼 체크 & 음료버튼 체크 & 손가락 클릭이 아닐때 처리
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true)
						|| GConfig.mBurgerTutorial == 0)
					return;
				
					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						if (GConfig.OpenBurgerCnt >= 5) {
							addBurgerSet(3);
						}
					}
				
			}
		});
		sprBurgerStuff[3].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				//튜토리얼 체크 & 음료버튼 체크
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true))
					return;
				//손가락클릭이 아닐때 버거재료클릭 처리
				if(GConfig.mBurgerTutorial == 0)
				{
					if (GConfig.mTutorialLv != 2)
						return;

					GConfig.mTutorialLv = 3;
					GConfig.sprArrow.setPos(156, 368 + 16);
				}
					

					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						addBurgerSet(4);
					}
				
			}
		});
		sprBurgerStuff[4].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				//튜토리얼 체크 & 음료버튼 체크 & 손가락 클릭이 아닐때 처리
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true)
						|| GConfig.mBurgerTutorial == 0)
					return;
				
					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						if (GConfig.OpenBurgerCnt >= 4) {
							addBurgerSet(5);
						}
					}
				
			}
		});
		sprBurgerStuff[5].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				//튜토리얼 체크 & 음료버튼 체크 & 손가락 클릭이 아닐때 처리
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true)
						|| GConfig.mBurgerTutorial == 0)
					return;
				
					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						if (GConfig.OpenBurgerCnt >= 9) {
							addBurgerSet(6);
						}
					}
				
			}
		});
		sprBurgerStuff[6].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				//튜토리얼 체크 & 음료버튼 체크
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true))
					return;
				
				if(GConfig.mBurgerTutorial == 0)
				{
					if (GConfig.mTutorialLv != 1)
						return;

					GConfig.mTutorialLv = 2;
					GConfig.sprArrow.setPos(156, 480 + 16);
				}
				

					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						addBurgerSet(7);
					}
				
			}
		});
		sprBurgerStuff[7].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				//튜토리얼 체크 & 음료버튼 체크 & 손가락 클릭이 아닐때 처리
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true)
						|| GConfig.mBurgerTutorial == 0)
					return;
				
					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						if (GConfig.OpenBurgerCnt >= 2) {
							addBurgerSet(8);
						}
					}
				
			}
		});
		sprBurgerStuff[8].loadTiledSprite(back_img, new OnGameTouchListener() {

			@Override
			public void onTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				//튜토리얼 체크 & 음료버튼 체크 & 손가락 클릭이 아닐때 처리
				if((GConfig.mBurgerTutorial == 1 && GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage == true)
						|| GConfig.mBurgerTutorial == 0)
					return;
				
					if (isLock() == false && pSceneTouchEvent.isActionDown()) {
						if (GConfig.OpenBurgerCnt >= 3) {
							addBurgerSet(9);
						}
					}
				
			}
		});
		// Alpha blending is applied to every button so the tile images draw with transparency.
		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].mTiledSprite.setBlendFunction(
					GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Initial tiles depend on OpenBurgerCnt at construction time; nothing shown here
		// recalculates them later.
		_setStuff(0, sprBurgerStuff[0]);
		_setStuff(1, sprBurgerStuff[1]);
		_setStuff(2, sprBurgerStuff[2]);
		_setStuff(3, sprBurgerStuff[3]);
		_setStuff(4, sprBurgerStuff[4]);
		_setStuff(5, sprBurgerStuff[5]);
		_setStuff(6, sprBurgerStuff[6]);
		_setStuff(7, sprBurgerStuff[7]);
		_setStuff(8, sprBurgerStuff[8]);

	}

	/**
	 * Empties every slot and hides the preview and the star. is_burger_gold is left as it is, so
	 * callers that finish a burger reset it themselves.
	 */
	public void deleteBurgerStuff() {
		for (int i = 0; i < 10; i++)
			mBurgerSet[i] = 0;

		burger_spr.mTiledSprite.setAlpha(0.0f);
		burger_spr.setTileSprite(69);
		burger_gold_spr.setVisible(false);
	}

	/**
	 * Example: the set {7,4,0,...} plus a tap on 1 writes 1 into slot 2. If BurgerMatchIdx returns
	 * a tile, the preview shows it; if it returns -1, slot 2 goes back to 0. With a free slot, a
	 * rejected tap therefore leaves the set as it was.
	 */
	private void addBurgerSet(int nStuff) {
		
		if(GConfig.bSoundPlay)
			GConfig.mSoundBurgerClick.play();
		
		int nSet = -1;
		for (int i = 0; i < 10; i++) {
			if (mBurgerSet[i] == 0) {
				nSet = i;
				mBurgerSet[i] = nStuff;
				break;
			}
		}

		// The whole array is passed, including its trailing zeros, and the returned value is used
		// directly as a burger_set tile index.
		int nIdx = GConfig.BurgerMatchIdx(mBurgerSet);
		if (nIdx != -1) {

			burger_spr.mTiledSprite.setAlpha(1.0f);
			burger_spr.setTileSprite(nIdx);

			// The gold roll happens only when ingredient 1 is accepted, which is also the moment
			// the burger becomes finished.
			if (nStuff == 1) {
				is_burger_gold = GConfig.isGold();
				if (is_burger_gold) {
					burger_gold_spr.setVisible(true);
				} else {
					burger_gold_spr.setVisible(false);
				}
			}
		} else {
			mBurgerSet[nSet] = 0;
		}
	}

	public void unRegisterTouch() {
		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].unRegisterTouch(mScene);
		burger_spr.unRegisterTouch(mScene);
	}

	public void remove() {
		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].remove(mScene);
		burger_spr.remove(mScene);
		burger_gold_spr.remove(mScene);
		burger_remove_spr.remove(mScene);
		plate_spr.remove(mScene);
	}

	/**
	 * True while the game has ended or is paused, otherwise whatever mLock holds.
	 */
	private boolean isLock() {
		if (GConfig.bGameEnd == true || GConfig.bPause == true)
			return true;

		return mLock;
	}

	/**
	 * Scans the first 24 entries of GConfig.mBurgerNum for the tile index. A match at position i
	 * gives savebox index i + 8 (position 0 gives 8); no match gives -1.
	 */
	private int getBurgerSaveboxIdx(int nBurgerIdx) {
		for (int i = 0; i < 24; i++) {
			if (GConfig.mBurgerNum[i] == nBurgerIdx)
				return i + 8;
		}
		return -1;
	}

	/**
	 * Checks without changing anything: true only if the set is finished (contains 1) and the
	 * preview shows tile nBurgerIdx.
	 */
	public boolean isBurger(int nBurgerIdx) {

		boolean result = true;

		boolean isEnd = false;
		for (int i = 0; i < 10; i++) {
			if (mBurgerSet[i] == 1) {
				isEnd = true;
				break;
			}
		}

		if (isEnd == true) {
			if (burger_spr.mTiledSprite.getCurrentTileIndex() != nBurgerIdx)
				result = false;
		} else
			result = false;

		return result;
	}

	/**
	 * Uses the same test as isBurger. On success it copies the gold flag into both the order and a
	 * new SaveboxData, then clears the station; otherwise it returns null and changes nothing.
	 */
	public SaveboxData pasteBurger(int nBurgerIdx, GuestOrder order) {

		boolean isEnd = false;
		for (int i = 0; i < 10; i++) {
			if (mBurgerSet[i] == 1) {
				isEnd = true;
				break;
			}
		}

		SaveboxData data = null;
		if (isEnd == true
				&& burger_spr.mTiledSprite.getCurrentTileIndex() == nBurgerIdx) {
			data = new SaveboxData();
			// The order receives the gold flag before is_burger_gold is cleared a few steps later.
			order.bIsBurgerGold = is_burger_gold;

			data.isGold = is_burger_gold;
			data.nType = SaveboxData.TYPE_BURGER;
			// The tile is read before deleteBurgerStuff resets it to 69.
			data.nIdx = getBurgerSaveboxIdx(burger_spr.mTiledSprite
					.getCurrentTileIndex());

			is_burger_gold = false;
			burger_gold_spr.setVisible(false);

			deleteBurgerStuff();
		}

		return data;
	}

	/**
	 * Tile 3 is shown for buttons that are still locked. Unlock thresholds on OpenBurgerCnt are:
	 * button 7 at 2, 8 at 3, 4 at 4, 2 at 5, 1 at 6 and 5 at 9. Buttons 0, 3 and 6 are always open
	 * and show tiles 0, 4 and 8.
	 */
	private void _setStuff(int nIdx, PRSprite spr) {
		if (nIdx == 0) {
			spr.setTileSprite(0);
		} else if (nIdx == 1) {
			if (GConfig.OpenBurgerCnt < 6)
				spr.setTileSprite(3);
			else
				spr.setTileSprite(1);
		} else if (nIdx == 2) {
			if (GConfig.OpenBurgerCnt < 5)
				spr.setTileSprite(3);
			else
				spr.setTileSprite(2);
		} else if (nIdx == 3) {
			spr.setTileSprite(4);
		} else if (nIdx == 4) {
			if (GConfig.OpenBurgerCnt < 4)
				spr.setTileSprite(3);
			else
				spr.setTileSprite(5);
		} else if (nIdx == 5) {
			if (GConfig.OpenBurgerCnt < 9)
				spr.setTileSprite(3);
			else
				spr.setTileSprite(6);
		} else if (nIdx == 6) {
			spr.setTileSprite(8);
		} else if (nIdx == 7) {
			if (GConfig.OpenBurgerCnt < 2)
				spr.setTileSprite(3);
			else
				spr.setTileSprite(9);
		} else if (nIdx == 8) {
			if (GConfig.OpenBurgerCnt < 3)
				spr.setTileSprite(3);
			else
				spr.setTileSprite(10);
		}
	}

	public void registerTouch() {
		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].registerTouch(mScene);
		burger_spr.registerTouch(mScene);
	}

	/**
	 * When attached, this toggles every sprite and registers or unregisters touch to match. The
	 * star is shown only if the current burger is gold.
	 */
	public void setVisible(boolean bVisible) {
		if (mbAttached == true) {
			for (int i = 0; i < 9; i++)
				sprBurgerStuff[i].mTiledSprite.setVisible(bVisible);
			plate_spr.mSprite.setVisible(bVisible);
			burger_spr.mTiledSprite.setVisible(bVisible);
			if (is_burger_gold && bVisible == true) {
				burger_gold_spr.setVisible(true);
			} else {
				burger_gold_spr.setVisible(false);
			}

			// Puts the spare sprite back on its resting tile whenever visibility changes.
			burger_remove_spr.setTileSprite(69);
			burger_remove_spr.mTiledSprite.setVisible(bVisible);

			if (bVisible == true) {
				for (int i = 0; i < 9; i++)
					sprBurgerStuff[i].registerTouch(mScene);
				burger_spr.registerTouch(mScene);
			} else {
				for (int i = 0; i < 9; i++)
					sprBurgerStuff[i].unRegisterTouch(mScene);
				burger_spr.unRegisterTouch(mScene);
			}
		} else {
			// When not attached, showing only attaches. Because attach unregisters touch, a later
			// setVisible(true) call is what enables taps; hiding a detached station does nothing.
			if (bVisible == true) {
				attach(mScene);
			}
		}
	}

	/**
	 * Does the same as registerTouch: the nine buttons plus the preview, but not the plate or
	 * star, which have no handlers.
	 */
	public void registerListener() {
		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].registerTouch(mScene);
		burger_spr.registerTouch(mScene);
	}

	public void unRegisterListener() {
		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].unRegisterTouch(mScene);
		burger_spr.unRegisterTouch(mScene);
	}

	/**
	 * Clears mbAttached so the next setVisible(true) attaches again.
	 */
	public void detach() {
		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].detachSelf(mScene);
		plate_spr.detachSelf(mScene);
		burger_remove_spr.detachSelf(mScene);
		burger_spr.detachSelf(mScene);
		burger_gold_spr.detachSelf(mScene);
		mbAttached = false;
	}

	/**
	 * Attaches to the given scene but unregisters touch on mScene, so both are expected to be the
	 * same scene. Touch stays off until it is registered explicitly.
	 */
	public void attach(Scene scene) {

		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].attach(scene);
		plate_spr.attach(scene);

		burger_remove_spr.attach(scene);
		burger_spr.attach(scene);
		burger_gold_spr.attach(scene);

		for (int i = 0; i < 9; i++)
			sprBurgerStuff[i].unRegisterTouch(mScene);
		burger_spr.unRegisterTouch(mScene);

		mbAttached = true;
	}
}

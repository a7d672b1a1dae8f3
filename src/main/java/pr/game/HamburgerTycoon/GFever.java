/*
 * Runs a timed bonus round drawn over an existing Scene. The constructor loads every sprite and
 * the score text, start() takes control from the GameScene, and the round ends by adding its score
 * to GConfig.score and giving control back. A round runs through start() (banner slides in),
 * addStartHandler (five-frame fade-in, then the one-second Timer and touch registration), taps on
 * the button, the countdown to zero, the banner sliding out, and addEndHandler (five-frame
 * fade-out and cleanup). Taps build the burger on the second of four plate slots, one layer per
 * five taps; once it is complete, five more taps serve it and moveNext slides the plates left.
 * mbPause and mbEnd gate the tap handler, mFirstId holds the carousel layout together, and each
 * Timer tick is posted onto the engine update thread.
 */
package pr.game.HamburgerTycoon;

import android.graphics.Color;
import android.opengl.GLES20;
import android.view.MotionEvent;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseLinear;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRAnimation;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GFever {

	/**
	 * BACK_X and BACK_Y place both the background and the banner's x, and the background image is
	 * loaded at BACK_WIDTH by BACK_HEIGHT.
	 */
	private static final int BACK_X = 0;
	private static final int BACK_Y = 0;
	private static final int BACK_WIDTH = 480;
	private static final int BACK_HEIGHT = 725;
	private BaseGameActivity mContext = null;
	private PRImage back_img = null;
	private PRSprite sprBack = null;
	
	/**
	 * Each rect array holds image width, image height, then sprite x and y, in the order the
	 * constructor reads them: here a 415 by 415 image drawn at (32, 153).
	 */
	private static final int[] BodyRect = {415, 415, 32, 153};
	private PRImage imgBody = null;
	private PRSprite sprBody = null;
	
	/**
	 * The tap button is a 354 by 86 two-tile image at (63, 640); tile 0 shows at rest and tile 1
	 * while pressed.
	 */
	private static final int[] TouchRect = {354, 86, 63, 640};
	private PRImage imgTouchBtn = null;
	private PRSprite sprTouchBtn = null;
	
	private PRImage imgText = null;
	private PRSprite sprText = null;
	
	/**
	 * The time bar is three pieces laid end to end: a 7 px left piece at x 45, a 377 px middle
	 * piece at x 52 (45 + 7) and a 7 px right piece at x 429 (52 + 377). Only the middle piece is
	 * stretched to show the time left.
	 */
	private static final int[] ProgressBackRect = {398, 45, 41, 194},
	ProgressRect1 = {7, 37, 45, 198},
	ProgressRect2 = {377, 37, 52, 198},
	ProgressRect3 = {7, 37, 429, 198};
	private PRImage imgProgressBack = null;
	private PRSprite sprProgressBack = null;
	
	/**
	 * Index 0, 1 and 2 are the left, middle and right pieces of the time bar.
	 */
	private PRImage[] imgProgress = new PRImage[3];
	private PRSprite[] sprProgress = new PRSprite[3];
	
	private PRImage imgPlate = null;
	/**
	 * The four plates share one image and cycle through the x slots -57, 183, 423 and 663, which
	 * are 240 px apart. sprBurger[i] travels with sprPlate[i], 2 px further left and 78 px higher.
	 */
	private PRSprite[] sprPlate = new PRSprite[4];
	
	private PRImage imgBurger = null;
	private PRSprite[] sprBurger = new PRSprite[4];
	
	/**
	 * mText is white and mTextBack is a black copy drawn 2 px right and 2 px lower as its shadow.
	 */
	Text mText = null;
	Text mTextBack = null;
	Font mFont = null;
	Font mBackFont = null;
	
	private PRImage imgScore = null;
	private PRSprite sprScore = null;
	
	private Scene mScene = null;
	private TouchEffect mEffect = null;
	
	/**
	 * mTouchCnt counts taps since the last layer was added or the burger was served; the fifth tap
	 * acts and sets it back to 0.
	 */
	private int mTouchCnt = 0;
	/**
	 * mbPause blocks taps while the plates slide and outside the active part of the round. mbEnd
	 * blocks them from the moment time runs out until the fade-out ends, even if a slide finishing
	 * in between clears mbPause.
	 */
	private boolean mbPause = false;
	private boolean mbEnd = false;
	
	/**
	 * mFirstId is the pair in the leftmost slot, x -57. Pair (mFirstId + 1) % 4 sits at x 183 and
	 * is the one being built. moveNext advances mFirstId 0, 1, 2, 3, 0.
	 */
	private int mFirstId = 0;
	/**
	 * mbComplete turns true when the recipe layer just placed is 1. mBurgerIdx picks the recipe
	 * row in GConfig.bonusBurger and the price in GConfig.mBurgerPrice.
	 */
	private boolean mbComplete = false;
	private int mBurgerIdx = 0;
	/**
	 * mBurgerSet holds the layers placed so far, filled from index 0 by mBurgerLv. It has ten
	 * entries, so a recipe row has to reach a 1 within ten layers. mScore is this round's takings
	 * and is added to GConfig.score only at the end.
	 */
	private int[] mBurgerSet = new int[10];
	private int mBurgerLv = 0;
	private int mScore = 0;
	
	/**
	 * mTimer and mTimerTask are the countdown; releaseTimer cancels both and sets them to null.
	 * mTime counts the seconds left. startTimer does not reset mTime, so the end handler sets it
	 * back to GConfig.BonusTime for the next round.
	 */
	public Timer mTimer = null;
	public TimerTask mTimerTask = null;
	public int mTime = GConfig.BonusTime;
	
	private GameScene mGameScene = null;
	boolean mbAttached = false;
	
	/**
	 * Per-frame fade state. Each handler moves alpha by 0.2 a frame and removes itself on its
	 * fifth frame. Because onUpdate checks mbStart or mbEnd first, a handler does nothing on a
	 * frame after its flag is cleared.
	 */
	private IUpdateHandler mStartHandler = null;
	private boolean mbStart = false;
	private int mStartIdx = 0;
	private float mStartAlpha = 0f;
	
	private IUpdateHandler mEndHandler = null;
	private int mEndIdx = 0;
	private float mEndAlpha = 1.0f;

	/**
	 * Loads every image and builds all sprites, both Text objects and the TouchEffect, but
	 * attaches nothing to the scene; attach, reached through setVisible(true), does that. It also
	 * picks the first recipe with setBurger.
	 */
	public GFever(final BaseGameActivity context, Scene scene) {

		mContext = context;
		mScene = scene;
		
		back_img = new PRImage(mContext, BACK_WIDTH, BACK_HEIGHT);
		back_img.loadImage("fever_back.png");
		
		sprBack = new PRSprite(mContext, BACK_X, BACK_Y);
		sprBack.load(back_img);
		// Straight alpha blending is set on every sprite, so the setAlpha fades between 0 and 1
		// let the game scene show through behind.
		sprBack.mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		imgBody = new PRImage(mContext, BodyRect[0], BodyRect[1]);
		// The body image is two tiles side by side, shown in turn for 200 ms each, looping.
		imgBody.loadTiledImage("fever_body.png", 1, 2);
		sprBody = new PRSprite(mContext, BodyRect[2], BodyRect[3]);
		sprBody.loadAnimatedSprite(imgBody);
		sprBody.mAniSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprBody.playAnimatedSprite(new long[]{200, 200}, 0, 1, true);
		
		imgText = new PRImage(mContext, 480, 175);
		imgText.loadTiledImage("fever_txt.png", 1, 2);
		// The banner starts at y -175, its own full height above the top, so it stays off screen
		// until start() moves it.
		sprText = new PRSprite(mContext, BACK_X, -175);
		sprText.loadAnimatedSprite(imgText);
		sprText.mAniSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprText.playAnimatedSprite(new long[]{200, 200}, 0, 1, true);
		
		// addStartHandler never picks a recipe, so each later round begins with whatever recipe
		// the last serve chose.
		setBurger();
		
		// 버튼
		imgTouchBtn = new PRImage(mContext, TouchRect[0], TouchRect[1]);
		// Of the two tiles, the tap handler shows 1 on a press and 0 on a release.
		imgTouchBtn.loadTiledImage("fever_btn.png", 1, 2);
		
		sprTouchBtn = new PRSprite(mContext, TouchRect[2], TouchRect[3]);
		sprTouchBtn.loadTiledSprite(imgTouchBtn,
				new OnGameTouchListener() {
					@Override
					public void onTouch(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
						// While paused or ended, presses and releases are both ignored, so the
						// button tile is not changed then.
						if(mbPause == false && mbEnd == false) {
							// ACTION_POINTER_2_DOWN and ACTION_POINTER_2_UP are ACTION_POINTER_DOWN and
							// ACTION_POINTER_UP with pointer index 1 packed in. A second finger
							// therefore counts as a tap without masking the action.
							if(pSceneTouchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_POINTER_DOWN
									|| pSceneTouchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_DOWN
									|| pSceneTouchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
								
								if(GConfig.bSoundPlay)
									GConfig.mSoundClick.play();
								
								// Puts every plate and burger back on the exact slot x for the
								// current mFirstId. Pair mFirstId goes to -57 and the others
								// follow in index order mod 4; for mFirstId 2 that is pairs 2, 3,
								// 0, 1 at -57, 183, 423 and 663.
								if(mFirstId == 0) {
									sprPlate[0].mSprite.setX(-57);
									sprPlate[1].mSprite.setX(183);
									sprPlate[2].mSprite.setX(423);
									sprPlate[3].mSprite.setX(663);

									sprBurger[0].mTiledSprite.setX(-59);
									sprBurger[1].mTiledSprite.setX(181);
									sprBurger[2].mTiledSprite.setX(421);
									sprBurger[3].mTiledSprite.setX(661);
								}
								else if(mFirstId == 1) {
									sprPlate[1].mSprite.setX(-57);
									sprPlate[2].mSprite.setX(183);
									sprPlate[3].mSprite.setX(423);
									sprPlate[0].mSprite.setX(663);

									sprBurger[1].mTiledSprite.setX(-59);
									sprBurger[2].mTiledSprite.setX(181);
									sprBurger[3].mTiledSprite.setX(421);
									sprBurger[0].mTiledSprite.setX(661);
								}
								else if(mFirstId == 2) {
									sprPlate[2].mSprite.setX(-57);
									sprPlate[3].mSprite.setX(183);
									sprPlate[0].mSprite.setX(423);
									sprPlate[1].mSprite.setX(663);
									
									sprBurger[2].mTiledSprite.setX(-59);
									sprBurger[3].mTiledSprite.setX(181);
									sprBurger[0].mTiledSprite.setX(421);
									sprBurger[1].mTiledSprite.setX(661);
								}
								else if(mFirstId == 3) {
									sprPlate[3].mSprite.setX(-57);
									sprPlate[0].mSprite.setX(183);
									sprPlate[1].mSprite.setX(423);
									sprPlate[2].mSprite.setX(663);

									sprBurger[3].mTiledSprite.setX(-59);
									sprBurger[0].mTiledSprite.setX(181);
									sprBurger[1].mTiledSprite.setX(421);
									sprBurger[2].mTiledSprite.setX(661);
								}
								
								++mTouchCnt;
								sprTouchBtn.setTileSprite(1);

								// The effect lands at a random point with x in 183 to 296 and y in
								// 382 to 444, the 114 by 63 area whose top-left corner is the
								// building slot's plate position.
								Random rnd = new Random();
								int nX = rnd.nextInt(114) + 183;
								int nY = rnd.nextInt(63) + 382;
								mEffect.create(nX, nY);
								
								// every fifth tap adds the next layer or serves the finished burger
								if(mTouchCnt == 5) {
									// A complete burger is served on the fifth tap after its last
									// layer. Its price is added before setBurger picks the next
									// recipe, so swapping these lines would score the wrong
									// burger.
									if(mbComplete == true) {
										if(mTouchCnt >= 5 ) {
											if(GConfig.bSoundPlay)
												GConfig.mSoundDown.play();
											
											mScore += GConfig.mBurgerPrice[mBurgerIdx];
											setText(mScore);
											
											setBurger();
											mTouchCnt = 0;
											// mbPause stays true until moveNext's slide finishes
											// and its listener clears it. The layer state is reset
											// now, so the next burger starts from level 0.
											mbPause = true;
											for(int i = 0; i < 10; i++) {
												mBurgerSet[i] = 0;
											}
											mBurgerLv = 0;
											mbComplete = false;
											
											moveNext();
										}
									}
									else {
										// Adds the next recipe layer. The burger in slot 183, pair
										// (mFirstId + 1) % 4, then shows the tile that
										// GConfig.BurgerMatchIdx returns for all layers so far;
										// with mFirstId 3 that is sprBurger[0].
										mBurgerSet[mBurgerLv] = GConfig.bonusBurger[mBurgerIdx][mBurgerLv];
										int nIdx = GConfig.BurgerMatchIdx(mBurgerSet);
										if(mFirstId == 0)
											sprBurger[1].setTileSprite(nIdx);
										else if(mFirstId == 1)
											sprBurger[2].setTileSprite(nIdx);
										else if(mFirstId == 2)
											sprBurger[3].setTileSprite(nIdx);
										else if(mFirstId == 3)
											sprBurger[0].setTileSprite(nIdx);
										
										// A layer value of 1 ends the recipe: the burger is marked
										// complete and the next five taps serve it. Any other
										// value moves mBurgerLv on to the next layer.
										if(mBurgerSet[mBurgerLv] == 1) {
											mTouchCnt = 0;
											mbComplete = true;
										}
										else {
											mTouchCnt = 0;
											mBurgerLv++;
										}
									}
								}
								
							}
							else if(pSceneTouchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_UP
									|| pSceneTouchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_POINTER_UP
									|| pSceneTouchEvent.getMotionEvent().getAction() == MotionEvent.ACTION_POINTER_2_UP) {
								// Any of the three release actions returns the button to its
								// resting tile.
								sprTouchBtn.setTileSprite(0);
							}
						}
					}
				});
		sprTouchBtn.mTiledSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// 타임 progress bar
		imgProgressBack = new PRImage(mContext,
				ProgressBackRect[0], ProgressBackRect[1]);
		imgProgressBack.loadImage("fever_progress_back.png");
		sprProgressBack = new PRSprite(mContext,
				ProgressBackRect[2], ProgressBackRect[3]);
		sprProgressBack.load(imgProgressBack);
		sprProgressBack.mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		imgProgress[0] = new PRImage(mContext,
				ProgressRect1[0], ProgressRect1[1]);
		imgProgress[0].loadImage("fever_progress_1.png");
		sprProgress[0] = new PRSprite(mContext, ProgressRect1[2], ProgressRect1[3]);
		sprProgress[0].load(imgProgress[0]);
		sprProgress[0].mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		imgProgress[1] = new PRImage(mContext,
				ProgressRect2[0], ProgressRect2[1]);
		imgProgress[1].loadImage("fever_progress_2.png");
		sprProgress[1] = new PRSprite(mContext, ProgressRect2[2], ProgressRect2[3]);
		sprProgress[1].load(imgProgress[1]);
		sprProgress[1].mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		imgProgress[2] = new PRImage(mContext,
				ProgressRect3[0], ProgressRect3[1]);
		imgProgress[2].loadImage("fever_progress_3.png");
		sprProgress[2] = new PRSprite(mContext, ProgressRect3[2], ProgressRect3[3]);
		sprProgress[2].load(imgProgress[2]);
		sprProgress[2].mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		

		// plates
		imgPlate = new PRImage(mContext, 114, 63);
		imgPlate.loadImage("plate.png");

		// Plates start in the mFirstId 0 layout at -57, 183, 423 and 663 with y 382.
		// setIgnoreUpdate(false) keeps each sprite updated every frame, which the MoveModifiers
		// registered by moveNext need in order to advance.
		sprPlate[0] = new PRSprite(mContext, -57, 382);
		sprPlate[0].load(imgPlate);
		sprPlate[0].mSprite.setIgnoreUpdate(false);
		sprPlate[0].mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprPlate[0].mSprite.setScale(1.5f);

		sprPlate[1] = new PRSprite(mContext, 183, 382);
		sprPlate[1].load(imgPlate);
		sprPlate[1].mSprite.setIgnoreUpdate(false);
		sprPlate[1].mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprPlate[1].mSprite.setScale(1.5f);

		sprPlate[2] = new PRSprite(mContext, 423, 382);
		sprPlate[2].load(imgPlate);
		sprPlate[2].mSprite.setIgnoreUpdate(false);
		sprPlate[2].mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprPlate[2].mSprite.setScale(1.5f);

		sprPlate[3] = new PRSprite(mContext, 663, 382);
		sprPlate[3].load(imgPlate);
		sprPlate[3].mSprite.setIgnoreUpdate(false);
		sprPlate[3].mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprPlate[3].mSprite.setScale(1.5f);
		
		// burgers 
		imgBurger = new PRImage(mContext, 118, 109);
		// burger_set.png is cut into a 5 by 14 grid, 70 tiles numbered 0 to 69. Each burger is set
		// to tile 69, the last one, when a round starts and when it wraps back in on the right.
		imgBurger.loadTiledImage("burger_set.png", 5, 14);
		
		// Burgers use the same slot layout as the plates, 2 px left of and 78 px above their
		// plate, at the same 1.5 scale.
		sprBurger[0] = new PRSprite(mContext, -59, 304);
		sprBurger[0].loadTiledSprite(imgBurger);
		sprBurger[0].mTiledSprite.setIgnoreUpdate(false);
		sprBurger[0].mTiledSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprBurger[0].mTiledSprite.setScale(1.5f);
		sprBurger[0].setTileSprite(69);

		sprBurger[1] = new PRSprite(mContext, 181, 304);
		sprBurger[1].loadTiledSprite(imgBurger);
		sprBurger[1].mTiledSprite.setIgnoreUpdate(false);
		sprBurger[1].mTiledSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprBurger[1].mTiledSprite.setScale(1.5f);
		sprBurger[1].setTileSprite(69);

		sprBurger[2] = new PRSprite(mContext, 421, 304);
		sprBurger[2].loadTiledSprite(imgBurger);
		sprBurger[2].mTiledSprite.setIgnoreUpdate(false);
		sprBurger[2].mTiledSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprBurger[2].mTiledSprite.setScale(1.5f);
		sprBurger[2].setTileSprite(69);

		sprBurger[3] = new PRSprite(mContext, 661, 304);
		sprBurger[3].loadTiledSprite(imgBurger);
		sprBurger[3].mTiledSprite.setIgnoreUpdate(false);
		sprBurger[3].mTiledSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprBurger[3].mTiledSprite.setScale(1.5f);
		sprBurger[3].setTileSprite(69);
		
		// Score
		FontFactory.setAssetBasePath("font/");
		
		// FontFactory.setAssetBasePath is static, so the font/ base path also holds for any later
		// asset font load. Both fonts load Lilly.ttf at size 22 with antialiasing, white for the
		// text and black for the shadow. load() has to run before the Text objects can draw with
		// them.
		mFont = FontFactory.createFromAsset(mContext.getFontManager(),
				mContext.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf",
				22, true, Color.parseColor("#ffffff"));
		mFont.load();
		
		mBackFont = FontFactory.createFromAsset(mContext.getFontManager(),
				mContext.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR, mContext.getAssets(), "Lilly.ttf",
				22, true, Color.BLACK);
		mBackFont.load();
		
		// In AndEngine this constructor takes its character capacity from the initial string, so
		// the 13-character placeholder sets the longest score string the Text can show. setText
		// places the right edge itself rather than relying on HorizontalAlign.
		mText = new Text(338, 505, mFont, "1234567890000",
				new TextOptions(HorizontalAlign.RIGHT),
				mContext.getVertexBufferObjectManager());
		mTextBack = new Text(340, 507, mBackFont, "1234567890000",
				new TextOptions(HorizontalAlign.RIGHT),
				mContext.getVertexBufferObjectManager());
		
		imgScore = new PRImage(mContext, 223, 46);
		imgScore.loadImage("score.png");
		
		sprScore = new PRSprite(mContext, 128, 500);
		sprScore.load(imgScore);
		sprScore.mSprite.setBlendFunction(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// The TouchEffect shares this scene, and the tap handler's mEffect.create draws into it.
		mEffect = new TouchEffect(context, scene);

	}
	
	/**
	 * Slides all eight sprites 240 px left, one slot, over 0.2 s with linear easing. Only
	 * mMoveModifier1 gets a listener; all eight last the same time, so its finish stands for the
	 * whole slide. The listener then wraps the pair that left the screen (now at -297) to the far
	 * right slot, resets its burger to tile 69, advances mFirstId by one mod 4 and clears mbPause
	 * so taps resume.
	 */
	private void moveNext() {
		if(mFirstId == 0) {
			// For mFirstId 0 the plates go from -57, 183, 423, 663 to -297, -57, 183, 423, then
			// plate 0 jumps to 663. That gives the order 1, 2, 3, 0 that the tap handler expects
			// for mFirstId 1.
			MoveModifier mMoveModifier1 = new MoveModifier(0.2f,
					sprPlate[0].mSprite.getX(), sprPlate[0].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier2 = new MoveModifier(0.2f,
					sprPlate[1].mSprite.getX(), sprPlate[1].mSprite.getX() - 240,
					sprPlate[1].mSprite.getY(), sprPlate[1].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier3 = new MoveModifier(0.2f,
					sprPlate[2].mSprite.getX(), sprPlate[2].mSprite.getX() - 240,
					sprPlate[2].mSprite.getY(), sprPlate[2].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier4 = new MoveModifier(0.2f,
					sprPlate[3].mSprite.getX(), sprPlate[3].mSprite.getX() - 240,
					sprPlate[3].mSprite.getY(), sprPlate[3].mSprite.getY(),
					EaseLinear.getInstance());

			sprPlate[0].mSprite.registerEntityModifier(mMoveModifier1);
			sprPlate[1].mSprite.registerEntityModifier(mMoveModifier2);
			sprPlate[2].mSprite.registerEntityModifier(mMoveModifier3);
			sprPlate[3].mSprite.registerEntityModifier(mMoveModifier4);

			MoveModifier mMoveModifier5 = new MoveModifier(0.2f,
					sprBurger[0].mTiledSprite.getX(), sprBurger[0].mTiledSprite.getX() - 240,
					sprBurger[0].mTiledSprite.getY(), sprBurger[0].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier6 = new MoveModifier(0.2f,
					sprBurger[1].mTiledSprite.getX(), sprBurger[1].mTiledSprite.getX() - 240,
					sprBurger[1].mTiledSprite.getY(), sprBurger[1].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier7 = new MoveModifier(0.2f,
					sprBurger[2].mTiledSprite.getX(), sprBurger[2].mTiledSprite.getX() - 240,
					sprBurger[2].mTiledSprite.getY(), sprBurger[2].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier8 = new MoveModifier(0.2f,
					sprBurger[3].mTiledSprite.getX(), sprBurger[3].mTiledSprite.getX() - 240,
					sprBurger[3].mTiledSprite.getY(), sprBurger[3].mTiledSprite.getY(),
					EaseLinear.getInstance());

			sprBurger[0].mTiledSprite.registerEntityModifier(mMoveModifier5);
			sprBurger[1].mTiledSprite.registerEntityModifier(mMoveModifier6);
			sprBurger[2].mTiledSprite.registerEntityModifier(mMoveModifier7);
			sprBurger[3].mTiledSprite.registerEntityModifier(mMoveModifier8);

			mMoveModifier1.addModifierListener(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, final IEntity pItem)
						{
							mContext.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									
								}
							});
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
						{
							mContext.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mFirstId = 1;
									mbPause = false;

									// setPos makes the wrap an instant jump, so the pair never
									// visibly crosses the screen.
									sprPlate[0].setPos(663, 382);
									sprBurger[0].setPos(661, 304);
									sprBurger[0].setTileSprite(69);
								}
							});
						}
			} );
			mMoveModifier1.setAutoUnregisterWhenFinished(true);
		}
		else if(mFirstId == 1) {
			// Same slide for mFirstId 1: pair 1 wraps and mFirstId becomes 2.
			MoveModifier mMoveModifier1 = new MoveModifier(0.2f,
					sprPlate[0].mSprite.getX(), sprPlate[0].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier2 = new MoveModifier(0.2f,
					sprPlate[1].mSprite.getX(), sprPlate[1].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier3 = new MoveModifier(0.2f,
					sprPlate[2].mSprite.getX(), sprPlate[2].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier4 = new MoveModifier(0.2f,
					sprPlate[3].mSprite.getX(), sprPlate[3].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());

			sprPlate[0].mSprite.registerEntityModifier(mMoveModifier1);
			sprPlate[1].mSprite.registerEntityModifier(mMoveModifier2);
			sprPlate[2].mSprite.registerEntityModifier(mMoveModifier3);
			sprPlate[3].mSprite.registerEntityModifier(mMoveModifier4);

			MoveModifier mMoveModifier5 = new MoveModifier(0.2f,
					sprBurger[0].mTiledSprite.getX(), sprBurger[0].mTiledSprite.getX() - 240,
					sprBurger[0].mTiledSprite.getY(), sprBurger[0].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier6 = new MoveModifier(0.2f,
					sprBurger[1].mTiledSprite.getX(), sprBurger[1].mTiledSprite.getX() - 240,
					sprBurger[1].mTiledSprite.getY(), sprBurger[1].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier7 = new MoveModifier(0.2f,
					sprBurger[2].mTiledSprite.getX(), sprBurger[2].mTiledSprite.getX() - 240,
					sprBurger[2].mTiledSprite.getY(), sprBurger[2].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier8 = new MoveModifier(0.2f,
					sprBurger[3].mTiledSprite.getX(), sprBurger[3].mTiledSprite.getX() - 240,
					sprBurger[3].mTiledSprite.getY(), sprBurger[3].mTiledSprite.getY(),
					EaseLinear.getInstance());

			sprBurger[0].mTiledSprite.registerEntityModifier(mMoveModifier5);
			sprBurger[1].mTiledSprite.registerEntityModifier(mMoveModifier6);
			sprBurger[2].mTiledSprite.registerEntityModifier(mMoveModifier7);
			sprBurger[3].mTiledSprite.registerEntityModifier(mMoveModifier8);

			mMoveModifier1.addModifierListener(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, final IEntity pItem)
						{
							mContext.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									
								}
							});
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
						{
							mContext.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mFirstId = 2;
									mbPause = false;

									sprPlate[1].setPos(663, 382);
									sprBurger[1].setPos(661, 304);
									sprBurger[1].setTileSprite(69);
								}
							});
						}
			} );
			mMoveModifier1.setAutoUnregisterWhenFinished(true);
		}
		else if(mFirstId == 2) {
			// Same slide for mFirstId 2: pair 2 wraps and mFirstId becomes 3.
			MoveModifier mMoveModifier1 = new MoveModifier(0.2f,
					sprPlate[0].mSprite.getX(), sprPlate[0].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier2 = new MoveModifier(0.2f,
					sprPlate[1].mSprite.getX(), sprPlate[1].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier3 = new MoveModifier(0.2f,
					sprPlate[2].mSprite.getX(), sprPlate[2].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier4 = new MoveModifier(0.2f,
					sprPlate[3].mSprite.getX(), sprPlate[3].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());

			sprPlate[0].mSprite.registerEntityModifier(mMoveModifier1);
			sprPlate[1].mSprite.registerEntityModifier(mMoveModifier2);
			sprPlate[2].mSprite.registerEntityModifier(mMoveModifier3);
			sprPlate[3].mSprite.registerEntityModifier(mMoveModifier4);

			MoveModifier mMoveModifier5 = new MoveModifier(0.2f,
					sprBurger[0].mTiledSprite.getX(), sprBurger[0].mTiledSprite.getX() - 240,
					sprBurger[0].mTiledSprite.getY(), sprBurger[0].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier6 = new MoveModifier(0.2f,
					sprBurger[1].mTiledSprite.getX(), sprBurger[1].mTiledSprite.getX() - 240,
					sprBurger[1].mTiledSprite.getY(), sprBurger[1].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier7 = new MoveModifier(0.2f,
					sprBurger[2].mTiledSprite.getX(), sprBurger[2].mTiledSprite.getX() - 240,
					sprBurger[2].mTiledSprite.getY(), sprBurger[2].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier8 = new MoveModifier(0.2f,
					sprBurger[3].mTiledSprite.getX(), sprBurger[3].mTiledSprite.getX() - 240,
					sprBurger[3].mTiledSprite.getY(), sprBurger[3].mTiledSprite.getY(),
					EaseLinear.getInstance());

			sprBurger[0].mTiledSprite.registerEntityModifier(mMoveModifier5);
			sprBurger[1].mTiledSprite.registerEntityModifier(mMoveModifier6);
			sprBurger[2].mTiledSprite.registerEntityModifier(mMoveModifier7);
			sprBurger[3].mTiledSprite.registerEntityModifier(mMoveModifier8);

			mMoveModifier1.addModifierListener(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, final IEntity pItem)
						{
							mContext.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									
								}
							});
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
						{
							mContext.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mFirstId = 3;
									mbPause = false;

									sprPlate[2].setPos(663, 382);
									sprBurger[2].setPos(661, 304);
									sprBurger[2].setTileSprite(69);
								}
							});
						}
			} );
			mMoveModifier1.setAutoUnregisterWhenFinished(true);
		}
		else if(mFirstId == 3) {
			// Same slide for mFirstId 3: pair 3 wraps and mFirstId goes back to 0.
			MoveModifier mMoveModifier1 = new MoveModifier(0.2f,
					sprPlate[0].mSprite.getX(), sprPlate[0].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier2 = new MoveModifier(0.2f,
					sprPlate[1].mSprite.getX(), sprPlate[1].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier3 = new MoveModifier(0.2f,
					sprPlate[2].mSprite.getX(), sprPlate[2].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier4 = new MoveModifier(0.2f,
					sprPlate[3].mSprite.getX(), sprPlate[3].mSprite.getX() - 240,
					sprPlate[0].mSprite.getY(), sprPlate[0].mSprite.getY(),
					EaseLinear.getInstance());

			sprPlate[0].mSprite.registerEntityModifier(mMoveModifier1);
			sprPlate[1].mSprite.registerEntityModifier(mMoveModifier2);
			sprPlate[2].mSprite.registerEntityModifier(mMoveModifier3);
			sprPlate[3].mSprite.registerEntityModifier(mMoveModifier4);

			MoveModifier mMoveModifier5 = new MoveModifier(0.2f,
					sprBurger[0].mTiledSprite.getX(), sprBurger[0].mTiledSprite.getX() - 240,
					sprBurger[0].mTiledSprite.getY(), sprBurger[0].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier6 = new MoveModifier(0.2f,
					sprBurger[1].mTiledSprite.getX(), sprBurger[1].mTiledSprite.getX() - 240,
					sprBurger[1].mTiledSprite.getY(), sprBurger[1].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier7 = new MoveModifier(0.2f,
					sprBurger[2].mTiledSprite.getX(), sprBurger[2].mTiledSprite.getX() - 240,
					sprBurger[2].mTiledSprite.getY(), sprBurger[2].mTiledSprite.getY(),
					EaseLinear.getInstance());
			MoveModifier mMoveModifier8 = new MoveModifier(0.2f,
					sprBurger[3].mTiledSprite.getX(), sprBurger[3].mTiledSprite.getX() - 240,
					sprBurger[3].mTiledSprite.getY(), sprBurger[3].mTiledSprite.getY(),
					EaseLinear.getInstance());

			sprBurger[0].mTiledSprite.registerEntityModifier(mMoveModifier5);
			sprBurger[1].mTiledSprite.registerEntityModifier(mMoveModifier6);
			sprBurger[2].mTiledSprite.registerEntityModifier(mMoveModifier7);
			sprBurger[3].mTiledSprite.registerEntityModifier(mMoveModifier8);

			mMoveModifier1.addModifierListener(
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, final IEntity pItem)
						{
							mContext.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									
								}
							});
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
						{
							mContext.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mFirstId = 0;
									mbPause = false;

									sprPlate[3].setPos(663, 382);
									sprBurger[3].setPos(661, 304);
									sprBurger[3].setTileSprite(69);
								}
							});
						}
			} );
			mMoveModifier1.setAutoUnregisterWhenFinished(true);
		}
	}
	
	/**
	 * Picks a recipe uniformly from 0 to GConfig.OpenBurgerCnt - 1. Random.nextInt throws
	 * IllegalArgumentException if that count is 0 or less.
	 */
	private void setBurger() {
		Random rnd = new Random();
		mBurgerIdx = rnd.nextInt(GConfig.OpenBurgerCnt);
	}
	
	/**
	 * Before attach has run, setVisible(true) only attaches the sprites, without registering
	 * touch, and setVisible(false) does nothing. Once attached, it sets the visibility of every
	 * sprite and both texts and registers or unregisters the button's touch area to match.
	 */
	public void setVisible(boolean bVisible) {
		if(mbAttached == true) {
			sprBack.setVisible(bVisible);
			
			sprBody.setVisible(bVisible);
			sprBack.setVisible(bVisible);
			
			sprTouchBtn.setVisible(bVisible);
			sprProgressBack.setVisible(bVisible);
			sprProgress[0].setVisible(bVisible);
			sprProgress[1].setVisible(bVisible);
			sprProgress[2].setVisible(bVisible);

			sprPlate[0].setVisible(bVisible);
			sprPlate[1].setVisible(bVisible);
			sprPlate[2].setVisible(bVisible);
			sprPlate[3].setVisible(bVisible);

			sprBurger[0].setVisible(bVisible);
			sprBurger[1].setVisible(bVisible);
			sprBurger[2].setVisible(bVisible);
			sprBurger[3].setVisible(bVisible);
			
			sprText.setVisible(bVisible);
			
			sprScore.setVisible(bVisible);
			mTextBack.setVisible(bVisible);
			mText.setVisible(bVisible);
			
			if(bVisible == true) {
				sprTouchBtn.registerTouch(mScene);
			}
			else {
				sprTouchBtn.unRegisterTouch(mScene);
			}
		}
		else {
			if(bVisible == true) {
				attach(mScene);
			}
		}
	}
	
	/**
	 * Sets both texts to PR.getMoneyComma(nScore) and places them by their right edge. With a text
	 * width of 40, mText goes to x 298 and the shadow to 300, so the right edge stays at 338
	 * whatever the length.
	 */
	public void setText(int nScore) {
		
		mTextBack.setText(PR.getMoneyComma(nScore));
		mText.setText(PR.getMoneyComma(nScore));
		
		float ff = mText.getWidth();
		
		mText.setX(338 - ff);
		mTextBack.setX(340 - ff);
	}
	
	/**
	 * Fills the bar to 7, 377 and 7, then schedules the task on a new Timer to run after 1 s and
	 * every 1 s after that. Each run is posted to the engine update thread, where mTime drops by
	 * one before the bar is redrawn, so the first tick shows BonusTime - 1.
	 */
	public void startTimer(){
		
		sprProgress[0].mSprite.setWidth(7);
		sprProgress[1].mSprite.setWidth(377);
		sprProgress[2].mSprite.setWidth(7);
		
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mContext.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						
						--mTime;
						setTimeProgress(mTime);
						// At zero the Timer is cancelled from inside its own tick, mbEnd and
						// mbPause stop taps, and the banner is moved back toward y -175.
						// addEndHandler starts only when that animation reports onFinished.
						if(mTime <= 0){
							
							releaseTimer();
							
							mbEnd = true;
							mbPause = true;
							
							PRAnimation ani = new PRAnimation(mContext, sprText);
							ani.MoveAnimation(1, 0, 0, 0, -175, EaseBounceIn.getInstance());
							ani.setListener(new PRAnimation.OnAnimationListener() {
								@Override
								public void onStarted() {
								}
								@Override
								public void onFinished() {
									addEndHandler();
								}
							});
							
						}
					}
				}, true);
			}
		};
		mTimer.schedule(mTimerTask, 1000, 1000);
	}
	
	/**
	 * Cancels the task and the Timer and drops both references; the null checks make a second call
	 * do nothing. purge removes cancelled tasks from the Timer's queue.
	 */
	public void releaseTimer() {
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
	 * Draws the bar for nTime seconds left. The right piece vanishes on the first tick (BonusTime
	 * - 1), the middle piece empties at 1, and the left piece goes only at 0. In between the
	 * middle piece scales linearly; with a BonusTime of 10, nTime 5 gives 5 * 377 / 10 = 188.5 px.
	 */
	public void setTimeProgress(int nTime) {
		
		if(nTime == GConfig.BonusTime) {
			sprProgress[1].mSprite.setWidth(377);
		}
		else if(nTime == GConfig.BonusTime - 1) {
			sprProgress[2].mSprite.setWidth(0);
		}
		else if(nTime == 1) {
			sprProgress[1].mSprite.setWidth(0);
		}
		else if(nTime == 0) {
			sprProgress[0].mSprite.setWidth(0);
			sprProgress[1].mSprite.setWidth(0);
			sprProgress[2].mSprite.setWidth(0);
		}
		else {
			float fWidth = (float)nTime * (float)377 / (float)GConfig.BonusTime;
			sprProgress[1].mSprite.setWidth(fWidth);
		}
	}

	/**
	 * Sets one alpha on every sprite and both texts, banner included, so the fades move the whole
	 * overlay together.
	 */
	private void setAlpha(float fAlpha) {
		sprBody.mAniSprite.setAlpha(fAlpha);
		
		sprPlate[0].mSprite.setAlpha(fAlpha);
		sprPlate[1].mSprite.setAlpha(fAlpha);
		sprPlate[2].mSprite.setAlpha(fAlpha);
		sprPlate[3].mSprite.setAlpha(fAlpha);
		sprBurger[0].mTiledSprite.setAlpha(fAlpha);
		sprBurger[1].mTiledSprite.setAlpha(fAlpha);
		sprBurger[2].mTiledSprite.setAlpha(fAlpha);
		sprBurger[3].mTiledSprite.setAlpha(fAlpha);
		
		sprBack.mSprite.setAlpha(fAlpha);
		sprText.mAniSprite.setAlpha(fAlpha);
		
		sprTouchBtn.mTiledSprite.setAlpha(fAlpha);
		sprProgressBack.mSprite.setAlpha(fAlpha);
		sprProgress[0].mSprite.setAlpha(fAlpha);
		sprProgress[1].mSprite.setAlpha(fAlpha);
		sprProgress[2].mSprite.setAlpha(fAlpha);
		
		sprScore.mSprite.setAlpha(fAlpha);
		mTextBack.setAlpha(fAlpha);
		mText.setAlpha(fAlpha);
	}
	
	/**
	 * Starts a round. It sets GConfig.bPause, takes the tap area off the scene, shows the overlay
	 * fully transparent and stops the GameScene's listener. It then makes only the banner opaque
	 * and moves it; MoveAnimation gets -175 then 0, the reverse of the end animation. The fade-in
	 * begins from that animation's onFinished.
	 */
	public void start(GameScene gScene) {
		
		mGameScene = gScene;
		GConfig.bPause = true;
		
		sprTouchBtn.unRegisterTouch(mScene);
		
		setAlpha(0.0f);
		setVisible(true);

		mGameScene.unRegisterListener();
		
		sprText.mAniSprite.setAlpha(1.0f);
		PRAnimation ani = new PRAnimation(mContext, sprText);
		ani.MoveAnimation(1, 0, 0, -175, 0, EaseBounceOut.getInstance());
		ani.setListener(new PRAnimation.OnAnimationListener() {
			@Override
			public void onStarted() {
			}
			@Override
			public void onFinished() {
				addStartHandler();
			}
		});
	}
	
	/**
	 * Resets the round's score, tap count and burger layers and blanks all four burgers to tile
	 * 69, then registers a per-frame handler. Frames 1 to 4 set alpha to about 0.2, 0.4, 0.6 and
	 * 0.8. Frame 5 sets 1.0, clears mbPause, removes the handler, starts the Timer and only then
	 * registers the button's touch area.
	 */
	public void addStartHandler() {
		
		mScore = 0;
		mStartAlpha = 0f;
		mStartIdx = 0;
		mbStart = true;
		mTouchCnt = 0;
		for(int i = 0; i < 10; i++) {
			mBurgerSet[i] = 0;
		}
		mBurgerLv = 0;
		mbComplete = false;
		
		setText(0);
		sprBurger[0].setTileSprite(69);
		sprBurger[1].setTileSprite(69);
		sprBurger[2].setTileSprite(69);
		sprBurger[3].setTileSprite(69);
		
		mStartHandler = new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				if(mbStart == true) {
					
					++mStartIdx;
					mStartAlpha += 0.2f;
					
					if(mStartIdx == 5){
						
						mbStart = false;
						mbPause = false;
						
						setAlpha(1.0f);
						
						mScene.unregisterUpdateHandler(mStartHandler);
						startTimer();
						
						sprTouchBtn.registerTouch(mScene);
						
					}
					else{
						
						setAlpha(mStartAlpha);
						
					}
				}
			}
			@Override
			public void reset() {}
		};
		mScene.registerUpdateHandler(mStartHandler);
	}
	
	/**
	 * Fade-out run after the banner leaves. On its fifth frame it removes touch, resets mTime,
	 * clears mbEnd and GConfig.bPause, hides the overlay and removes itself. It then hands the
	 * score and the listener back to the GameScene and clears GConfig.bFeverMode.
	 */
	public void addEndHandler() {
		
		// The end alpha starts at 1 and goes down by 0.2 a frame, undoing the start fade.
		mEndAlpha = 1.0f;
		mEndIdx = 0;
		
		mEndHandler = new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				if(mbEnd == true) {
					
					++mEndIdx;
					mEndAlpha -= 0.2f;
					
					if(mEndIdx == 5){

						sprTouchBtn.unRegisterTouch(mScene);
						
						mTime = GConfig.BonusTime;
						mbEnd = false;
						GConfig.bPause = false;
						setVisible(false);
						
						mScene.unregisterUpdateHandler(mEndHandler);
						
						// mScore reaches the game total only here, after the full fade-out, and
						// GameScene.setScore is given the new total.
						GConfig.score += mScore;
						mGameScene.setScore(GConfig.score);
						mGameScene.registerListener();
						
						GConfig.bFeverMode = false;
					}
					else{
						
						setAlpha(mEndAlpha);
						
					}
				}
			}
			@Override
			public void reset() {}
		};
		mScene.registerUpdateHandler(mEndHandler);
	}
	
	
	/**
	 * Children draw in the order they are attached, so the body, plates and burgers sit under
	 * sprBack and everything after it, and the black shadow text sits under the white text. Both
	 * texts start as 0, right-aligned at 338 as setText does. mbAttached then sends later
	 * setVisible calls to the visibility branch instead of attaching again.
	 */
	public void attach(Scene scene){
		
		sprBody.attach(scene);
		
		sprPlate[0].attach(scene);
		sprPlate[1].attach(scene);
		sprPlate[2].attach(scene);
		sprPlate[3].attach(scene);

		sprBurger[0].attach(scene);
		sprBurger[1].attach(scene);
		sprBurger[2].attach(scene);
		sprBurger[3].attach(scene);
		
		sprBack.attach(scene);
		sprText.attach(scene);
		sprTouchBtn.attach(scene);
		sprProgressBack.attach(scene);
		sprProgress[0].attach(scene);
		sprProgress[1].attach(scene);
		sprProgress[2].attach(scene);
		sprScore.attach(scene);
		
		mTextBack.setText("0");
		mText.setText("0");
		
		float ff = mText.getWidth();
		
		mText.setX(338 - ff);
		mTextBack.setX(340 - ff);
		
		scene.attachChild(mTextBack);
		scene.attachChild(mText);
		
		mbAttached = true;
	}
}

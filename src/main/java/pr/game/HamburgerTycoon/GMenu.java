/*
 * Builds the ordering screen's side menu and switches between the five work panels it owns:
 * burger, fries, beverage, ice cream and savebox. The four tab buttons share one 12-tile sheet,
 * and the savebox button uses a two-tile sheet. Only one panel is visible at a time, and
 * mSceneMode records which. Each tab handler checks the tutorial, pause and game-end flags in
 * GConfig, hides the panel for the current mode, shows the target panel, updates mSceneMode, then
 * calls __setMenuImg to repaint every tab. After construction, attach and registerListener must
 * run before touches arrive. unRegisterListener, end and remove forward to the panels, so they
 * need mSceneMode unchanged since registration.
 */
package pr.game.HamburgerTycoon;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

import pr.lib.prapp.OnGameTouchListener;
import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;

public class GMenu
{
	private BaseGameActivity mContext = null;
	
	private PRImage back_img = null;
	/**
	 * Tab buttons in the order burger, fries, beverage, ice cream; the index also selects each
	 * tab's tiles in __setMenuImg.
	 */
	private PRSprite[] sprMenu = new PRSprite[4];
	
	private PRImage savebox_img = null;
	private PRSprite sprSavebox = null;
	
	private PRImage trash_img = null;
	private PRSprite sprTrash = null;
	
	/**
	 * Static "hot" and "cold" labels with no touch handler; they are only attached to the scene.
	 */
	private PRImage imgHot = null;
	private PRSprite sprHot = null;
	private PRImage imgCold = null;
	private PRSprite sprCold = null;

	
	/**
	 * Pixel sizes and top-left positions for the menu sprites; the four tabs form a 2-by-2 grid at
	 * x 5/64 and y 583/646.
	 */
	private static final int MENU_HEIGHT 	= 36;
	private static final int MENU_WIDTH 		= 56;
	private static final int MENU_1_X = 5;
	private static final int MENU_1_Y = 583;
	private static final int MENU_2_X = 64;
	private static final int MENU_2_Y = 583;
	private static final int MENU_3_X = 5;
	private static final int MENU_3_Y = 646;
	private static final int MENU_4_X = 64;
	private static final int MENU_4_Y = 646;
	
	private static final int SAVEBOX_HEIGHT 	= 37;
	private static final int SAVEBOX_WIDTH 	= 114;
	private static final int SAVEBOX_X			= 5;
	private static final int SAVEBOX_Y			= 542;
	
	private static final int TRASH_HEIGHT 	= 36;
	private static final int TRASH_WIDTH 		= 90;
	private static final int TRASH_X			= 18;
	private static final int TRASH_Y			= 689;
	
	private static final int MENU_HOT_W	= 32;
	private static final int MENU_HOT_H	= 14;
	private static final int MENU_HOT_X	= 47;
	private static final int MENU_HOT_Y	= 522;
	
	private static final int MENU_COLD_W	= 41;
	private static final int MENU_COLD_H	= 15;
	private static final int MENU_COLD_X	= 43;
	private static final int MENU_COLD_Y	= 626;
	
	/**
	 * Values held by mSceneMode; each names the panel currently shown.
	 */
	public static final int SCENE_BURGER = 1;
	public static final int SCENE_SAVEBOX = 2;
	public static final int SCENE_FRENCH = 3;
	public static final int SCENE_ICECREAM = 4;
	public static final int SCENE_BEVERAGE = 5;
	
	public GBurger gBurger = null;
	public GBeverage gBeverage = null;
	public GFrenchfries gFrench = null;
	public GIcecream gIcecream = null;
	public GSavebox gSavebox = null;
	/**
	 * Starts on the burger panel, so the first __setMenuImg call highlights tab 0 and the savebox
	 * shows tile 1.
	 */
	public int mSceneMode = SCENE_BURGER; 
	
	private Scene mScene = null;
	
	public GMenu(BaseGameActivity context, Scene scene) {
		mContext = context;
		mScene = scene;
		back_img = new PRImage(mContext, MENU_WIDTH, MENU_HEIGHT); 
		// Twelve tiles: 0–3 are the selected look of tabs 0–3, 4–7 the unselected look, and 9–11
		// the locked look of tabs 1–3.
		back_img.loadTiledImage("menu_4.png", 2, 6);
		sprMenu[0] = new PRSprite(mContext, MENU_1_X, MENU_1_Y);
		sprMenu[1] = new PRSprite(mContext, MENU_2_X, MENU_2_Y);
		sprMenu[2] = new PRSprite(mContext, MENU_3_X, MENU_3_Y);
		sprMenu[3] = new PRSprite(mContext, MENU_4_X, MENU_4_Y);
		
		savebox_img = new PRImage(mContext, SAVEBOX_WIDTH, SAVEBOX_HEIGHT); 
		// Two tiles: 0 while the savebox panel is shown, 1 otherwise.
		savebox_img.loadTiledImage("menu_savebox.png", 1, 2);
		sprSavebox = new PRSprite(mContext, SAVEBOX_X, SAVEBOX_Y);
	
		trash_img = new PRImage(mContext, TRASH_WIDTH, TRASH_HEIGHT); 
		trash_img.loadImage("menu_trash.png");
		sprTrash = new PRSprite(mContext, TRASH_X, TRASH_Y);
		
		imgHot = new PRImage(mContext, MENU_HOT_W, MENU_HOT_H); 
		imgHot.loadImage("hot.png");
		sprHot = new PRSprite(mContext, MENU_HOT_X, MENU_HOT_Y);
		sprHot.load(imgHot);
		// Standard alpha blending, so transparent pixels in the PNG show the scene underneath.
		sprHot.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		imgCold = new PRImage(mContext, MENU_COLD_W, MENU_COLD_H); 
		imgCold.loadImage("cold.png");
		sprCold = new PRSprite(mContext, MENU_COLD_X, MENU_COLD_Y);
		sprCold.load(imgCold);
		sprCold.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		// All five panels are built against the same scene; the touch handlers below switch
		// between them by visibility only.
		this.gBurger = new GBurger(mContext, mScene);
		this.gBeverage = new GBeverage(mContext, mScene);
		this.gFrench = new GFrenchfries(mContext, mScene);
		this.gIcecream = new GIcecream(mContext, mScene);
		this.gSavebox = new GSavebox(mContext, mScene);
		
		sprSavebox.loadTiledSprite(savebox_img, new OnGameTouchListener() {
    		@Override
    		public void onTouch(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    			// Ignores touches until the burger tutorial is done, and while the beverage
    			// tutorial is pending after beverage has opened; the beverage tab uses a looser
    			// check so it stays tappable then.
    			if( GConfig.mBurgerTutorial == 0 ||  (GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage==true) ) return;
    			if( GConfig.bGameEnd || GConfig.bPause ) return;
            	if( pSceneTouchEvent.isActionDown() ){
            		// Tapping the tab that is already active does nothing, so there is no click
            		// sound and no reload.
            		if( mSceneMode == SCENE_SAVEBOX ) return;
            		if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
	        		// Hides whichever panel mSceneMode names; the savebox branch is absent because
	        		// of the early return above.
	        		if( mSceneMode == SCENE_ICECREAM ) 
	        			gIcecream.setVisible(false);
	        		else if( mSceneMode == SCENE_BURGER ) 
	        			gBurger.setVisible(false);
	        		else if( mSceneMode == SCENE_BEVERAGE ) 
	        			gBeverage.setVisible(false);
	        		else if( mSceneMode == SCENE_FRENCH ) 
	        			gFrench.setVisible(false);
                	
	        		// Refreshes the savebox contents before it is shown, so the panel never
	        		// appears with stale data.
	        		gSavebox.setSavebox();
	        		gSavebox.setVisible(true);
                	mSceneMode = SCENE_SAVEBOX;
                	__setMenuImg();
                }
    		}
    	});
		sprSavebox.mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		sprTrash.load(trash_img, new OnGameTouchListener() {
    		@Override
    		public void onTouch(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    			if( GConfig.mBurgerTutorial == 0 ||  (GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage==true) ) return;
    			if( GConfig.bGameEnd || GConfig.bPause ) return;
            	if( pSceneTouchEvent.isActionDown() ){
            		// Trash only clears burger parts, so it is ignored on every other panel.
            		if( mSceneMode != SCENE_BURGER ) return;
            		if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
	        		gBurger.deleteBurgerStuff();
                }
    		}
    	});
		sprTrash.mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		sprMenu[0].loadTiledSprite(back_img, new OnGameTouchListener() {
    		@Override
    		public void onTouch(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    			if( GConfig.mBurgerTutorial == 0 ||  (GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage==true) ) return;
    			if( GConfig.bGameEnd || GConfig.bPause ) return;
            	if( pSceneTouchEvent.isActionDown() ){
	                if( mSceneMode == SCENE_BURGER ) return;
	                if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
                	
	                // Hides the panel being left. Without this step two panels would draw on top
	                // of each other, because each is only toggled visible.
	                if( mSceneMode == SCENE_SAVEBOX ) 
	                	gSavebox.setVisible(false);
	                else if( mSceneMode == SCENE_FRENCH ) 
	                	gFrench.setVisible(false);
	                else if( mSceneMode == SCENE_ICECREAM ) 
	                	gIcecream.setVisible(false);
	                else if( mSceneMode == SCENE_BEVERAGE ) 
	                	gBeverage.setVisible(false);
	                
	                gBurger.setVisible(true);
	                mSceneMode = SCENE_BURGER;
	                __setMenuImg();
		        }
    		}
    	});
		// Placeholder tile; the __setMenuImg call at the end of the constructor overwrites it.
		sprMenu[0].setTileSprite(0);
		sprMenu[0].mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		sprMenu[1].loadTiledSprite(back_img, new OnGameTouchListener() {
    		@Override
    		public void onTouch(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    			if( GConfig.mBurgerTutorial == 0 ||  (GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage==true) ) return;
    			if( GConfig.bGameEnd || GConfig.bPause ) return;
            	if( pSceneTouchEvent.isActionDown() ){
            		// The fries tab stays inert until fries are unlocked in GConfig; its tile is
            		// then 9 instead of 5.
            		if (!GConfig.bOpenFrench) return;
	                if( mSceneMode == SCENE_FRENCH ) return;
	                if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
                	
	                if( mSceneMode == SCENE_SAVEBOX ) 
	                	gSavebox.setVisible(false);
	                else if( mSceneMode == SCENE_BURGER ) 
	                	gBurger.setVisible(false);
	                else if( mSceneMode == SCENE_ICECREAM ) 
	                	gIcecream.setVisible(false);
	                else if( mSceneMode == SCENE_BEVERAGE ) 
	                	gBeverage.setVisible(false);
	                
                	gFrench.setVisible(true);
                	mSceneMode = SCENE_FRENCH;
                	__setMenuImg();
                }
    		}
    	}); 
		sprMenu[1].setTileSprite(1);
		sprMenu[1].mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		sprMenu[2].loadTiledSprite(back_img, new OnGameTouchListener() {
    		@Override
    		public void onTouch(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    			// Only the burger-tutorial gate applies here, which lets this tab be pressed
    			// during the beverage tutorial.
    			if( GConfig.mBurgerTutorial == 0 ) return;
    			if( GConfig.bGameEnd || GConfig.bPause ) return;
            	if( pSceneTouchEvent.isActionDown() ){
            		if (!GConfig.bOpenBeverage) return;
	                if( mSceneMode == SCENE_BEVERAGE ) return;
	                // The first press finishes the beverage tutorial: the flag is saved through
	                // DataMgr, the in-memory flag is set, and the guide arrow is taken off the
	                // scene. The stricter gate on the other buttons then stops blocking input.
	                if(GConfig.mBeverageTutorial == 0 ) {
	                    DataMgr _DataMgr = new DataMgr(mContext);
	            		_DataMgr.setFlag(PRFlag.TUTORIAL_BEVERAGE, 1);
	                    GConfig.mBeverageTutorial = 1;
	            		GConfig.sprArrow.remove(mScene);
	                }
	                if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
                	
	                if( mSceneMode == SCENE_SAVEBOX ) 
	                	gSavebox.setVisible(false);
	                else if( mSceneMode == SCENE_BURGER ) 
	                	gBurger.setVisible(false);
	                else if( mSceneMode == SCENE_ICECREAM ) 
	                	gIcecream.setVisible(false);
	                else if( mSceneMode == SCENE_FRENCH ) 
	                	gFrench.setVisible(false);
	                
                	gBeverage.setVisible(true);
                	mSceneMode = SCENE_BEVERAGE;
                	__setMenuImg();
                }
    		}
    	}); 
		sprMenu[2].setTileSprite(2);
		sprMenu[2].mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		sprMenu[3].loadTiledSprite(back_img, new OnGameTouchListener() {
    		@Override
    		public void onTouch(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
    			if( GConfig.mBurgerTutorial == 0 ||  (GConfig.mBeverageTutorial == 0 && GConfig.bOpenBeverage==true) ) return;
    			if( GConfig.bGameEnd || GConfig.bPause ) return;
            	if( pSceneTouchEvent.isActionDown() ){
            		if (!GConfig.bOpenIcecream) return;
	                if( mSceneMode == SCENE_ICECREAM ) return;
	                if(GConfig.bSoundPlay) GConfig.mSoundClick.play();
                	
	                if( mSceneMode == SCENE_SAVEBOX ) 
	                	gSavebox.setVisible(false);
	                else if( mSceneMode == SCENE_BURGER ) 
	                	gBurger.setVisible(false);
	                else if( mSceneMode == SCENE_BEVERAGE ) 
	                	gBeverage.setVisible(false);
	                else if( mSceneMode == SCENE_FRENCH ) 
	                	gFrench.setVisible(false);
	                
                	gIcecream.setVisible(true);
                	mSceneMode = SCENE_ICECREAM;
                	__setMenuImg();
                }
    		}
    	}); 
		sprMenu[3].mTiledSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprMenu[3].setTileSprite(3);
		
		// Applies the real tiles for the starting mode and the current unlock flags.
		__setMenuImg();
	}
	
	/**
	 * Repaints the savebox and all four tabs from mSceneMode and the unlock flags. Example: in
	 * SCENE_FRENCH with beverage open and ice cream locked, the tiles are 4, 1, 6, 11, and the
	 * savebox shows 1.
	 */
	private void __setMenuImg() {
		
		if( mSceneMode == SCENE_SAVEBOX ) sprSavebox.setTileSprite(0);
		else sprSavebox.setTileSprite(1);
		
		// The burger tab has no locked tile; it is either selected (0) or unselected (4).
		if( mSceneMode == SCENE_BURGER ) sprMenu[0].setTileSprite(0);
		else sprMenu[0].setTileSprite(4);
		// Tabs 1–3 choose selected, unselected-open or locked. The locked index is the unselected
		// index plus 4, for example 5 versus 9.
		if( mSceneMode == SCENE_FRENCH  )  sprMenu[1].setTileSprite(1);
		else {
			if (GConfig.bOpenFrench) sprMenu[1].setTileSprite(5);
			else sprMenu[1].setTileSprite(9);
		}
		if( mSceneMode == SCENE_BEVERAGE ) sprMenu[2].setTileSprite(2);
		else {
			if (GConfig.bOpenBeverage) sprMenu[2].setTileSprite(6);
			else sprMenu[2].setTileSprite(10);
		}
		if( mSceneMode == SCENE_ICECREAM ) sprMenu[3].setTileSprite(3);
		else{
			if (GConfig.bOpenIcecream) sprMenu[3].setTileSprite(7);
			else sprMenu[3].setTileSprite(11);
		}
	}
	
	/**
	 * Stops touch input on the active panel only, then calls end() on the beverage, fries, ice
	 * cream and savebox panels whatever the mode.
	 */
	public void end() {
		
		if( mSceneMode == SCENE_BURGER )  {
			this.gBurger.unRegisterTouch();
		}
		else if( mSceneMode == SCENE_BEVERAGE )  {
			this.gBeverage.unRegisterTouch();
		}
		else if( mSceneMode == SCENE_FRENCH )  {
			this.gFrench.unRegisterTouch();
		}
		else if( mSceneMode == SCENE_ICECREAM)  {
			this.gIcecream.unRegisterTouch();
		}
		else if( mSceneMode == SCENE_SAVEBOX ) {
			this.gSavebox.unRegisterTouch();
		}
		this.gBeverage.end();
		this.gFrench.end();
		this.gIcecream.end();
		this.gSavebox.end();
	}

	/**
	 * Forwards remove() to each of the five panels in turn; the menu's own sprites are not touched
	 * here.
	 */
	public void remove() {
		this.gBurger.remove();
		
		this.gBeverage.remove();
		
		this.gFrench.remove();
		
		this.gIcecream.remove();
		
		this.gSavebox.remove();
	}

	
	/**
	 * Registers the six menu buttons, then only the panel named by mSceneMode, so hidden panels
	 * receive no touches.
	 */
	public void registerListener() {
		sprSavebox.registerTouch(mScene);
		sprTrash.registerTouch(mScene);
		sprMenu[0].registerTouch(mScene);
		sprMenu[1].registerTouch(mScene);
		sprMenu[2].registerTouch(mScene);
		sprMenu[3].registerTouch(mScene);
		// Tab handlers change mSceneMode without touching panel listeners, so this branch reflects
		// the mode at the moment of the call.
		if( mSceneMode == SCENE_SAVEBOX )  {
			this.gSavebox.registerListener();
		}
		else if( mSceneMode == SCENE_BURGER )  {
			this.gBurger.registerListener();
		}
		else if( mSceneMode == SCENE_BEVERAGE )  {
			this.gBeverage.registerListener();
		}
		else if( mSceneMode == SCENE_FRENCH )  {
			this.gFrench.registerListener();
		}
		else if( mSceneMode == SCENE_ICECREAM )  {
			this.gIcecream.registerListener();
		}
	}

	/**
	 * Mirror of registerListener; it unregisters the panel for the current mode, so it must run
	 * before any mode change that follows registration.
	 */
	public void unRegisterListener() {
		sprSavebox.unRegisterTouch(mScene);
		sprTrash.unRegisterTouch(mScene);
		sprMenu[0].unRegisterTouch(mScene);
		sprMenu[1].unRegisterTouch(mScene);
		sprMenu[2].unRegisterTouch(mScene);
		sprMenu[3].unRegisterTouch(mScene);
		if( mSceneMode == SCENE_SAVEBOX )  {
			this.gSavebox.unRegisterListener();
		}
		else if( mSceneMode == SCENE_BURGER )  {
			this.gBurger.unRegisterListener();
		}
		else if( mSceneMode == SCENE_BEVERAGE )  {
			this.gBeverage.unRegisterListener();
		}
		else if( mSceneMode == SCENE_FRENCH )  {
			this.gFrench.unRegisterListener();
		}
		else if( mSceneMode == SCENE_ICECREAM )  {
			this.gIcecream.unRegisterListener();
		}
	}
	
	/**
	 * Adds the buttons and labels to the given scene, then attaches the burger panel, which is the
	 * starting mode.
	 */
	public void attach(Scene scene) {
		sprMenu[0].attach(scene);
		sprMenu[1].attach(scene);
		sprMenu[2].attach(scene);
		sprMenu[3].attach(scene);
		sprSavebox.attach(scene);
		sprTrash.attach(scene);
		
		sprHot.attach(scene);
		sprCold.attach(scene);

		this.gBurger.attach(scene);
	}
}

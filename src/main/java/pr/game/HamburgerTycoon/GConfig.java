/*
 * Static, app-wide game state and tuning for a burger-making round: recipe tables, prices, sound
 * handles, round flags and counters, and the save-box slot list. initConfig clears sound handles
 * and round flags. setConfig resets score and counters, reads unlocked menu items and timings from
 * DataMgr flags, and applies owned items, spending some of them. initSavebox must run before the
 * save-box methods, which find, fill and clear slots in boxDataList. isGold rolls against
 * GoldPercent, and BurgerMatchIdx looks up a stacked burger in hambugerMap.
 */
package pr.game.HamburgerTycoon;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.sound.Sound;

import pr.lib.prapp.PRSprite;

public class GConfig {

	/**
	 * Both initConfig and setConfig reset bFeverMode, bPause, bGameEnd and bGameStart to false.
	 */
	static public boolean 	bFeverMode 	= false;
	static public boolean   bPause		= false;
	/**
	 * Neither initConfig nor setConfig resets bPausePopup, so it keeps its value across rounds.
	 */
	static public boolean 	bPausePopup	= false;
	static public boolean   bGameEnd  	= false;	
	static public boolean   bGameStart  	= false;
	
	/**
	 * These true defaults last only until setConfig, which replaces each one from a DataMgr flag.
	 */
	static public boolean 	bOpenFrench 		= true;
	static public boolean 	bOpenBeverage 		= true;
	static public boolean 	bOpenIcecream 		= true;
	static public boolean 	bOpenOnionRing 		= true;
	static public boolean 	bOpenSprite 		= true;
	static public boolean 	bOpenFanta 			= true;
	static public boolean 	bOpenOreo 			= true;

	/**
	 * Both init methods set this back to true at the start of a round.
	 */
	static public boolean 	bPerfectClear		= true;
	
	/**
	 * setConfig overwrites these initial values from flags and items, so they only matter before
	 * its first call.
	 */
	static public int   	OpenBurgerCnt  		= 7;
	static public int   	saveBoxMax			= 12;
	static public int   	frenchBoxMax		= 2;
	static public int	  	comingGuest			= 10;
	static public int	  	guestTime			= 7;
	static public int		ColaTime			= 2;
	static public int		SpriteTime			= 2;
	static public int		FantaTime			= 2;
	static public int		SoftTime			= 2;
	static public int		OreoTime			= 2;
	static public int		frenchTime			= 40;
	static public int		onionTime			= 40;
	static public int		GoldPercent			= 50;
	/**
	 * setConfig zeroes score and exp, but initConfig leaves them alone.
	 */
	static public int   	score  				= 0;
	static public int   	exp  				= 0;
	static public int		itemExpPer 			= 0;
	static public int	  	GameTime			= 5; 
	static public int		BonusTime			= 20;
	static public int 		GuestCnt			= 0;
	static public int		GuestMax			= 7;
	static public int		FeverIncome			= 10;
	/**
	 * The ten tip values are computed only in setConfig.
	 */
	static public int		GuestTip1			= 0;
	static public int		GuestTip2			= 0;
	static public int		GuestTip3			= 0;
	static public int		GuestTip4			= 0;
	static public int		GuestTip5			= 0;
	static public int		GuestTip6			= 0;
	static public int		GuestTip7			= 0;
	static public int		GuestTip8			= 0;
	static public int		GuestTip9			= 0;
	static public int		GuestTip10			= 0;
	
	static public boolean 	bSuperStar			= false;
	
	static public QuestData	qData				= null;
	
	/**
	 * Stays null until initSavebox runs, so the save-box methods need that call first.
	 */
	static public ArrayList<SaveboxData> boxDataList = null;
	
	// Sound
	static public boolean bSoundPlay			= false;
	/**
	 * Nothing in this class assigns a Sound to these fields, and initConfig sets them back to
	 * null.
	 */
	static public Sound mSoundClick 			= null;
	static public Sound mSoundBurgerClick  		= null;
	static public Sound mSoundResult  			= null;
	static public Sound mSoundFrench  			= null;
	static public Sound mSoundGuestIn  			= null;
	static public Sound mSoundGuestGood  		= null;
	static public Sound mSoundGuestBad  		= null;
	static public Sound mSoundCola  			= null;
	static public Sound mSoundIceCream  		= null;
	static public Sound mSoundDown  		    = null;
	
	static public int   	mNation 			= 0;
	
	static public int	mBurgerTutorial 		= 1;
	static public int	mTutorialLv 			= 1;
	static public int	mBeverageTutorial 		= 1;
	/**
	 * Both init methods drop this reference by setting it to null.
	 */
	static public PRSprite sprArrow = null;
	
	/**
	 * Holds 24 entries.
	 */
	static public int[] 	mBurgerPrice = {1500, 3000, 2000, 2500,  3500, 3300, 3800, 4100,
											3300, 3800, 3000, 4000,  4000, 5500, 5500, 6000,
											5800, 6500, 8000, 7500,  8000, 7500, 6500, 3500};
	
	static public int[] 	mBeverPrice = {1500, 1800, 2000, 1500, 2300, 1500, 2000};
	
	/**
	 * Values rise from 2 to 68, and 68 is also the last row index of hambugerMap.
	 */
	static public int[] 	mBurgerNum = {2, 4, 6, 8, 10, 12, 15, 17, 19, 21,   23, 26, 29, 33, 37, 41, 44,
											46, 50, 55, 57, 61, 66, 68};
	
	// Ingredient sequences, each padded with zeros to 10 slots
	static public int[][] hambugerMap = new int[][]{
		{7, 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 0, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 1, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 1, 0, 0, 0, 0, 0, 0},
		{7, 4, 9, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 9, 1, 0, 0, 0, 0, 0, 0},
		{7, 5, 0, 0, 0, 0, 0, 0, 0, 0},
		{7, 5, 1, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 3, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 3, 1, 0, 0, 0, 0, 0},
		{7, 4, 8, 2, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 2, 1, 0, 0, 0, 0, 0},
		{7, 5, 3, 0, 0, 0, 0, 0, 0, 0},
		{7, 5, 3, 8, 0, 0, 0, 0, 0, 0},
		{7, 5, 3, 8, 1, 0, 0, 0, 0, 0},
		{7, 4, 9, 2, 0, 0, 0, 0, 0, 0},
		{7, 4, 9, 2, 1, 0, 0, 0, 0, 0},
		{7, 4, 9, 6, 0, 0, 0, 0, 0, 0},
		{7, 4, 9, 6, 1, 0, 0, 0, 0, 0},
		{7, 4, 8, 6, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 6, 1, 0, 0, 0, 0, 0},
		{7, 4, 6, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 6, 1, 0, 0, 0, 0, 0, 0},
		{7, 5, 8, 0, 0, 0, 0, 0, 0, 0},
		{7, 5, 8, 9, 0, 0, 0, 0, 0, 0},
		{7, 5, 8, 9, 1, 0, 0, 0, 0, 0},
		{7, 4, 8, 4, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 4, 8, 0, 0, 0, 0, 0},
		{7, 4, 8, 4, 8, 1, 0, 0, 0, 0},
		{7, 4, 9, 2, 4, 0, 0, 0, 0, 0},
		{7, 4, 9, 2, 4, 9, 0, 0, 0, 0},
		{7, 4, 9, 2, 4, 9, 2, 0, 0, 0},
		{7, 4, 9, 2, 4, 9, 2, 1, 0, 0},
		{7, 5, 8, 9, 5, 0, 0, 0, 0, 0},
		{7, 5, 8, 9, 5, 8, 0, 0, 0, 0},
		{7, 5, 8, 9, 5, 8, 9, 0, 0, 0},
		{7, 5, 8, 9, 5, 8, 9, 1, 0, 0},
		{7, 4, 8, 2, 4, 0, 0, 0, 0, 0},
		{7, 4, 8, 2, 4, 8, 0, 0, 0, 0},
		{7, 4, 8, 2, 4, 8, 2, 0, 0, 0},
		{7, 4, 8, 2, 4, 8, 2, 1, 0, 0},
		{7, 4, 9, 2, 3, 0, 0, 0, 0, 0},
		{7, 4, 9, 2, 3, 8, 0, 0, 0, 0},
		{7, 4, 9, 2, 3, 8, 1, 0, 0, 0},
		{7, 4, 8, 2, 4, 8, 9, 0, 0, 0},
		{7, 4, 8, 2, 4, 8, 9, 1, 0, 0},
		{7, 4, 9, 2, 3, 8, 4, 0, 0, 0},
		{7, 4, 9, 2, 3, 8, 4, 2, 0, 0},
		{7, 4, 9, 2, 3, 8, 4, 2, 9, 0},
		{7, 4, 9, 2, 3, 8, 4, 2, 9, 1},
		{7, 2, 0, 0, 0, 0, 0, 0, 0, 0},
		{7, 2, 4, 0, 0, 0, 0, 0, 0, 0},
		{7, 2, 4, 3, 0, 0, 0, 0, 0, 0},
		{7, 2, 4, 3, 8, 0, 0, 0, 0, 0},
		{7, 2, 4, 3, 8, 1, 0, 0, 0, 0},
		{7, 2, 4, 3, 8, 9, 0, 0, 0, 0},
		{7, 2, 4, 3, 8, 9, 1, 0, 0, 0},
		{7, 2, 5, 0, 0, 0, 0, 0, 0, 0},
		{7, 2, 5, 3, 0, 0, 0, 0, 0, 0},
		{7, 2, 5, 3, 8, 0, 0, 0, 0, 0},
		{7, 2, 5, 3, 8, 1, 0, 0, 0, 0},
		{7, 8, 0, 0, 0, 0, 0, 0, 0, 0},
		{7, 8, 4, 0, 0, 0, 0, 0, 0, 0},
		{7, 8, 4, 9, 0, 0, 0, 0, 0, 0},
		{7, 8, 4, 9, 8, 0, 0, 0, 0, 0},
		{7, 8, 4, 9, 8, 1, 0, 0, 0, 0},
		{7, 5, 6, 0, 0, 0, 0, 0, 0, 0},
		{7, 5, 6, 1, 0, 0, 0, 0, 0, 0}
 };
	
	/**
	 * Rows use the same 10-slot zero padding as hambugerMap, and the last non-zero entry of each
	 * row is 1.
	 */
	static public int[][] bonusBurger = new int[][]{
		{7, 4, 1, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 1, 0, 0, 0, 0, 0, 0},
		{7, 4, 9, 1, 0, 0, 0, 0, 0, 0},
		{7, 5, 1, 0, 0, 0, 0, 0, 0, 0},
		{7, 4, 8, 3, 1, 0, 0, 0, 0, 0},
		{7, 4, 8, 2, 1, 0, 0, 0, 0, 0},
		{7, 5, 3, 8, 1, 0, 0, 0, 0, 0},
		{7, 4, 9, 2, 1, 0, 0, 0, 0, 0},
		{7, 4, 9, 6, 1, 0, 0, 0, 0, 0},
		{7, 4, 8, 6, 1, 0, 0, 0, 0, 0},
		{7, 4, 6, 1, 0, 0, 0, 0, 0, 0},
		{7, 5, 8, 9, 1, 0, 0, 0, 0, 0},
		{7, 4, 8, 4, 8, 1, 0, 0, 0, 0},
		{7, 4, 9, 2, 4, 9, 2, 1, 0, 0},
		{7, 5, 8, 9, 5, 8, 9, 1, 0, 0},
		{7, 4, 8, 2, 4, 8, 2, 1, 0, 0},
		{7, 4, 9, 2, 3, 8, 1, 0, 0, 0},
		{7, 4, 8, 2, 4, 8, 9, 1, 0, 0},
		{7, 4, 9, 2, 3, 8, 4, 2, 9, 1},
		{7, 2, 4, 3, 8, 1, 0, 0, 0, 0},
		{7, 2, 4, 3, 8, 9, 1, 0, 0, 0},
		{7, 2, 5, 3, 8, 1, 0, 0, 0, 0},
		{7, 8, 4, 9, 8, 1, 0, 0, 0, 0},
		{7, 5, 6, 1, 0, 0, 0, 0, 0, 0}
 };
	
	/**
	 * Resets sound handles, pause, start and end flags, fever and perfect-clear state, and the
	 * tutorial level. It does not touch score, exp, GuestCnt or the unlock flags, which setConfig
	 * handles.
	 */
	static public void initConfig(Activity act)
	{
		
		mSoundClick 				= null;
		mSoundBurgerClick  		= null;
		mSoundResult  			= null;
		mSoundFrench  			= null;
		mSoundGuestIn  			= null;
		mSoundGuestGood  		= null;
		mSoundGuestBad  		= null;
		mSoundCola  			= null;
		mSoundIceCream  		= null;
		mSoundDown  		    = null;
		
		bPause  			= false;
		bGameStart  		= false;
		bGameEnd    		= false;
		bPerfectClear    	= true;
		bFeverMode 			= false;
		mTutorialLv = 1;
		sprArrow	= null;
	}
	
	/**
	 * Prepares a round by resetting counters, then loading every tuning value from DataMgr flags
	 * and items. Item stock is decremented here, so each call spends one gold burger, one
	 * superstar and one exp item if any are held. Calling it twice for one round spends them
	 * twice.
	 */
	static public void setConfig (Activity act, DataMgr dataMgr)
	{
		bFeverMode 			= false;
		bPerfectClear   	= true;
		bPause     			= false;
		bGameStart    		= false;
		bGameEnd   			= false;
		score        		= 0;
		exp        			= 0;
		GuestCnt       		= 0;
		mTutorialLv = 1;
		sprArrow	= null;
		
		// A flag value of 0 closes the item, and any other value, including a negative one, opens
		// it.
		if(dataMgr.getFlagVal (11)==0) {
			bOpenBeverage = false;
		}else{
			bOpenBeverage = true;
		}

		if(dataMgr.getFlagVal (12)==0) {
			bOpenSprite = false;
		}else{
			bOpenSprite = true;
		}

		if(dataMgr.getFlagVal (13)==0) {
			bOpenFanta = false;
		}else{
			bOpenFanta = true;
		}

		if(dataMgr.getFlagVal (14)==0) {
			bOpenFrench = false;
		}else{
			bOpenFrench = true;
		}

		if(dataMgr.getFlagVal (15)==0) {
			bOpenOnionRing = false;
		}else{
			bOpenOnionRing = true;
		}
		if(dataMgr.getFlagVal (16)==0) {
			bOpenIcecream = false;
		}else{
			bOpenIcecream = true;
		}
		if(dataMgr.getFlagVal (17)==0) {
			bOpenOreo = false;
		}else{
			bOpenOreo = true;
		}
		
		//BurgerSlotCnt
		OpenBurgerCnt   			= dataMgr.getFlagVal(PRFlag.OPEN_BURGER_CNT);

		//ItemEffect
		GameTime					= dataMgr.getFlagVal(PRFlag.GAME_TIME);
		// Each time item adds 10, so a flag value of 60 with 2 items gives 80. Owning the item
		// does not spend it.
		GameTime 				+= dataMgr.getItem(PRItem.ITEM_TIME)*10;
		
		ColaTime				= dataMgr.getFlagVal(PRFlag.COLA_TIME);
		SpriteTime				= dataMgr.getFlagVal(PRFlag.SPRITE_TIME);
		FantaTime				= dataMgr.getFlagVal(PRFlag.FANTA_TIME);
		SoftTime				= dataMgr.getFlagVal(PRFlag.SOFT_TIME);
		OreoTime				= dataMgr.getFlagVal(PRFlag.OREO_TIME);
		frenchTime				= dataMgr.getFlagVal(PRFlag.FRENCH_TIME);
		onionTime				= dataMgr.getFlagVal(PRFlag.ONION_TIME);
		saveBoxMax				= dataMgr.getFlagVal(PRFlag.SAVEBOX_MAX);
		frenchBoxMax			= dataMgr.getFlagVal(PRFlag.FRENCHBOX_MAX);
		
		// The base is a fixed 9 rather than a flag, and owning at least one table item lowers it
		// to 6 without spending the item.
		comingGuest				= 9;
		int nComing	= dataMgr.getItem(PRItem.ITEM_IN_TABLE);
		if(nComing >= 1){
			comingGuest = 6;
		}
			
		guestTime				= dataMgr.getFlagVal(PRFlag.GUEST_WAIT_TIME);
		int nWait	= dataMgr.getItem(PRItem.ITEM_IN_CHAIR);
		if(nWait >= 1){
			// The chair item replaces the flag value with a fixed 8 instead of adding to it.
			guestTime = 8;
		}
		GoldPercent				= dataMgr.getFlagVal(PRFlag.GOLD_PERCENT);
		if ( dataMgr.getItem(PRItem.ITEM_GOLD_BURGER) >= 1) {
			// One gold-burger item is spent per round for +20, and the GOLD_BURGER_P count is then
			// added on top. For example, 50 + 20 + 5 gives 75.
			dataMgr.setItem(PRItem.ITEM_GOLD_BURGER, dataMgr.getItem(PRItem.ITEM_GOLD_BURGER)-1);
			GoldPercent += 20;
		}
		GoldPercent				+= dataMgr.getItem(PRItem.ITEM_GOLD_BURGER_P);
		
		GuestMax				= dataMgr.getFlagVal(PRFlag.GUEST_MAX);
		FeverIncome			= dataMgr.getFlagVal(PRFlag.FEVER_INCOME);
		// Each tip is the shared GUEST_TIP flag, plus its own flag, plus twice the dish item
		// count. For example, 5 + 1 + 2×2 gives 10.
		GuestTip1				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP1)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip2				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP2)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip3				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP3)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip4				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP4)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip5				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP5)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip6				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP6)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip7				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP7)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip8				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP8)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip9				= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP9)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		GuestTip10			= dataMgr.getFlagVal(PRFlag.GUEST_TIP) + dataMgr.getFlagVal(PRFlag.GUEST_TIP10)+ dataMgr.getItem(PRItem.ITEM_DISH_STUFF)*2;
		
		BonusTime				= dataMgr.getFlagVal(PRFlag.FEVER_TIME);
		
		bSuperStar = false;
		if(dataMgr.getItem(PRItem.ITEM_SUPERSTAR) > 0)
		{
			// Spends one superstar item, so the bonus applies only to this round.
			dataMgr.setItem(PRItem.ITEM_SUPERSTAR, dataMgr.getItem(PRItem.ITEM_SUPERSTAR)-1);
			bSuperStar = true;
		}
		
		// itemExpPer is 50 only for a round that spends item 3.
		itemExpPer = 0;
		if(dataMgr.getItem(PRItem.ITEM_EXP_B) > 0)
		{
			dataMgr.setItem(PRItem.ITEM_EXP_B, dataMgr.getItem(PRItem.ITEM_EXP_B)-1);
			itemExpPer = 50;
		}
	}

	/**
	 * Reuses the existing list when there is one, clearing it so old slots do not pile up across
	 * rounds.
	 */
	static public void initSavebox () {
		if(boxDataList == null)
		{
			boxDataList = new ArrayList<SaveboxData> ();
		}
		else
		{
			boxDataList.clear();
		}
		
		// Always creates 18 slots, so saveBoxMax must not exceed 18 or the scans below index past
		// the list.
		for(int i = 0; i < 18; i++) {
			SaveboxData data = new SaveboxData ();
			boxDataList.add(data);
		}
	}

	/**
	 * Only the first saveBoxMax slots are searched, and the lowest-indexed empty one wins.
	 */
	static public int AddSaveboxValidIdx () {
		for(int i = 0; i < saveBoxMax; i++) {
			SaveboxData data = boxDataList.get(i);
			
			if(data.nType == SaveboxData.TYPE_NONE) {
				return i;
			}
		}
		// -1 means every searchable slot is taken.
		return -1;	//error
	}
	
	static public void addSavebox (int nType, boolean isGold, int nTypeIdx) {
		int nIdx = AddSaveboxValidIdx();
		// When the box is full the item is dropped without any signal to the caller.
		if(nIdx != -1) {
			SaveboxData data = boxDataList.get(nIdx);
			data.nType 	= nType;
			data.isGold = isGold;
			data.nIdx	= nTypeIdx;
		}
	}

	/**
	 * nIdx here is a list position, not a type index. Clearing sets nIdx to -1 alongside
	 * TYPE_NONE, the same empty state that deleteMatchSavebox writes.
	 */
	static public void deleteSavebox (int nIdx) {
		SaveboxData data = boxDataList.get(nIdx);
		data.nType 	= SaveboxData.TYPE_NONE;
		data.isGold = false;
		data.nIdx	= -1;
	}
	
	static public void deleteMatchSavebox (int nType, int nTypeIdx) {
		// Clears only the first slot whose type and type index both match, so duplicates stay in
		// the box.
		for(int i = 0; i < saveBoxMax; i++) {
			SaveboxData data = boxDataList.get(i);
			if(data.nType == nType && data.nIdx == nTypeIdx) {
				data.nType 	= SaveboxData.TYPE_NONE;
				data.isGold = false;
				data.nIdx	= -1;
				return;
			}
		}
	}
	
	static public boolean isGold () {
		Random rand = new Random();
		// randnum runs from 1 to 100, so a GoldPercent of 50 gives a 50% chance. Values of 100 or
		// more always return true, and 0 or less never do.
		int randnum = rand.nextInt(100) + 1;
		if (randnum <= GoldPercent ){
			return true;
		}else{
			return false;
		}
	}

	// Returns the index of the recipe matching all 10 slots, or -1
	static public int BurgerMatchIdx (int[] burger) {
		// The first matching row wins. The caller's array needs at least 10 entries, and any after
		// index 9 are ignored. A shorter stack must be zero-padded the same way the rows are.
		for(int i=0; i<hambugerMap.length; i++)
		{
			if((hambugerMap[i][0] == burger[0])  && (hambugerMap[i][1] == burger[1])  
				&& (hambugerMap[i][2] == burger[2]) && (hambugerMap[i][3] == burger[3])
				&& (hambugerMap[i][4] == burger[4]) && (hambugerMap[i][5] == burger[5])
				&& (hambugerMap[i][6] == burger[6]) && (hambugerMap[i][7] == burger[7])
				&& (hambugerMap[i][8] == burger[8]) && (hambugerMap[i][9] == burger[9]))
			{
				return i;
			}
		}
		return -1;
	}
}

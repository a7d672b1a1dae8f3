/*
 * Creates the three guest slots for a play session, each given a different randomly chosen
 * character id, and wires them together. Each GuestData gets references to the other two guests
 * and to the same menu stations and score object. The start, end, attach and touch methods simply
 * forward the same call to all three in turn.
 */
package pr.game.HamburgerTycoon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class GGuest {
	private static final int BACK_WIDTH = 0;
	private static final int BACK_HEIGHT = 0;
	
	private static final int BACK_X = 0;
	private static final int BACK_Y = 0;
	
	private BaseGameActivity mContext = null;
	
	private Scene mScene = null;

	GuestData mGuest1 = null;
	GuestData mGuest2 = null;
	GuestData mGuest3 = null;
	
	public GGuest(BaseGameActivity context, Scene scene, GMenu gMenu, GScore gScore, GameScene gameScene){
		mContext = context;
		mScene = scene;
		
		new Random();
		
		int mCharId1 = 0;
		int mCharId2 = 0;
		int mCharId3 = 0;
		
		// Staggered delays, one per slot and passed to GuestData, with slot 1 the shortest.
		int nDelay1 = 1000;
		int nDelay2 = 5000;
		int nDelay3 = 10000;
		
		ArrayList<Integer> CharIdList = new ArrayList<Integer>();
		
		// Builds candidate ids 1 to GuestMax, skipping some for certain maxima: 7 leaves
		// {1,3,4,6}, 8 leaves {1,3,4,5,6,8}, 9 leaves every id except 7, and any other maximum
		// keeps them all.
		for(int i=1; i<GConfig.GuestMax+1;i++){
			if(GConfig.GuestMax==7 && (i==2 || i==5 || i==7)){
				continue;
			}else if(GConfig.GuestMax==8 && (i==2 || i==7)){
				continue;
			}else if(GConfig.GuestMax==9 && (i==7)){
				continue;
			}else{
				CharIdList.add(i);				
			}
		}
		
		// Shuffling and then taking the first three gives three distinct ids; the list needs at
		// least three entries, or get throws IndexOutOfBoundsException.
		Collections.shuffle(CharIdList);
    	mCharId1 = CharIdList.get(0);
    	mCharId2 = CharIdList.get(1);
    	mCharId3 = CharIdList.get(2);
		
		mGuest1 = new GuestData(context, scene, 1, nDelay1, mCharId1, gameScene);
		mGuest2 = new GuestData(context, scene, 2, nDelay2, mCharId2, gameScene);
		mGuest3 = new GuestData(context, scene, 3, nDelay3, mCharId3, gameScene);
		
		// Each guest receives the other two, listed in slot order.
		mGuest1.setPointer(mGuest2,mGuest3);
		mGuest2.setPointer(mGuest1,mGuest3);
		mGuest3.setPointer(mGuest1,mGuest2);
		
		mGuest1.setOrderPointer(gMenu.gIcecream, gMenu.gBeverage, gMenu.gFrench,gMenu.gBurger, gMenu.gSavebox, gScore);
		mGuest2.setOrderPointer(gMenu.gIcecream, gMenu.gBeverage, gMenu.gFrench,gMenu.gBurger, gMenu.gSavebox, gScore);
		mGuest3.setOrderPointer(gMenu.gIcecream, gMenu.gBeverage, gMenu.gFrench,gMenu.gBurger, gMenu.gSavebox, gScore);
	}
	
	public void registerListener(){
		mGuest1.sprBalloon.registerTouch(mScene);
		mGuest2.sprBalloon.registerTouch(mScene);
		mGuest3.sprBalloon.registerTouch(mScene);
	}
	
	public void unRegisterListener(){
		mGuest1.sprBalloon.unRegisterTouch(mScene);
		mGuest2.sprBalloon.unRegisterTouch(mScene);
		mGuest3.sprBalloon.unRegisterTouch(mScene);
	}
	
	public void start(){
		mGuest1._animationChar();
		mGuest1.AngerAnimation();
		
		mGuest2._animationChar();
		mGuest2.AngerAnimation();
		
		mGuest3._animationChar();
		mGuest3.AngerAnimation();
	}
	
	public void end(){
		mGuest1.remove();
		mGuest2.remove();
		mGuest3.remove();
		
		mGuest1.unVisible();
		mGuest2.unVisible();
		mGuest3.unVisible();
	}
	
	public void setVisible(boolean bVisible){
	}
	
	public void attach(Scene scene){
		mGuest1.attach(scene);
		mGuest2.attach(scene);
		mGuest3.attach(scene);
	}
}

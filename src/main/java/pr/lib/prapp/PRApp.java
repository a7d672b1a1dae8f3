/*
 * Static entry points that set the shared MarketType and then open the recommendation activity or
 * the exit popup, or pass full-screen ad calls on to PRBackPopupDialog.
 */
package pr.lib.prapp;

import android.app.Activity;
import android.content.Intent;

public class PRApp
{
	public static final int PLAY_STORE = 0;
	public static final int T_STORE = 1;
	public static final int OLLE_STORE = 2;
	public static final int SAMSUNG_STORE = 3;
	public static final int N_STORE = 4;
	
	/**
	 * Shared static state, overwritten before launching PRRecommandActivity or the exit popup.
	 */
	public static int MarketType = PLAY_STORE;
	public static void excuteRecommandApp(Activity parent, int nMarketType) {
		MarketType = nMarketType;
		Intent intent = new Intent(parent, PRRecommandActivity.class);
		parent.startActivity(intent);
		// Called right after startActivity so that the fade transition applies to this activity
		// launch.
		parent.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	public static void fullPopup(Activity act) {
		PRBackPopupDialog.reFullAd(act);
	}
	
	public static void fullPopup() {
		PRBackPopupDialog.reFullAd();
	}
	
	public static void createFullPopup(Activity act, String adUnitId, String adFullUnitId) {
		PRBackPopupDialog.fullAd(act, adUnitId, adFullUnitId);
	}
	
	public static void admobExitPopup() {
		PRBackPopupDialog.createAdmob();
	}
	
	public static void admobExitPopup(String adUnitId) {
		PRBackPopupDialog.createAdmob();
	}
	
	public static void excuteExitPopup(Activity parent, int nMarketType, int nCurId, int nType) {
		MarketType = nMarketType;
		PRBackPopupDialog.create(parent, nMarketType, nCurId,  nType);
	}
}

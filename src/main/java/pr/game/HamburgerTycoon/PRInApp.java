package pr.game.HamburgerTycoon;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.util.Log;

import billing.BillingHelper;

/**
 * In-app purchase of the gold packs ShopPopup.COIN1 to COIN4: a paid pack is consumed, its gold
 * added to item 1, and mListener told.
 */
public class PRInApp {
	static final String TAG = "INAPP";

	/**
	 * GOLD[i] is paid for SKU[i], so both arrays must keep the same order and length.
	 */
	static final String[] SKU = { ShopPopup.COIN1, ShopPopup.COIN2, ShopPopup.COIN3, ShopPopup.COIN4 };
	static final int[] GOLD = { 100, 550, 1200, 6500 };	// 팩별 골드

	static BillingHelper mHelper = null;
	// The helper binds the billing service itself, so this stays null.
	static ServiceConnection mServiceConn = null;
	static OnShopListener mListener = null;
	private static Context mContext = null;

	static void InAppInit_U(Activity act)
	{
		// The application context is kept in the static field instead of the activity, so it
		// outlives the screen.
		mContext = act.getApplicationContext();
		mHelper = new BillingHelper();
		mHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
			@Override
			public void onSetupFinished(boolean bOk) {
				if( !bOk )
					Log.d(TAG, "billing setup failed");
			}
		});
	}

	static BillingHelper.OnPurchaseFinishedListener mPurchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(boolean bPaid, BillingHelper.Purchase purchase) {
			if( !bPaid )
				return;
			// A SKU not in the list is neither consumed nor credited.
			for( int i = 0; i < SKU.length; i++ ){
				if( SKU[i].equals(purchase.getSku()) ){
					final int nGold = GOLD[i];
					// Gold is added only once consumption succeeds; a failed consume credits
					// nothing.
					mHelper.consume(purchase, new BillingHelper.OnConsumeFinishedListener() {
						@Override
						public void onConsumeFinished(boolean bOk, BillingHelper.Purchase purchase) {
							if( !bOk )
								return;
							DataMgr dataMgr = new DataMgr(mContext);
							dataMgr.setItem(PRItem.ITEM_GOLD, dataMgr.getItem(PRItem.ITEM_GOLD) + nGold);
							// the helper answers on the UI thread
							mListener.onResult();
						}
					});
				}
			}
		}
	};
}

package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import billing.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class PRInAppTest {
	int mResults = 0;

	private void buy(Activity act, String sku) {
		// as ShopPopup's purchase slots do
		PRInApp.mHelper.launchPurchaseFlow(act, sku, 1001, PRInApp.mPurchaseFinishedListener, "pz_preir");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void goldPackPaidOnlyWhenTheStoreCharges() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		DataMgr db = new DataMgr(act);
		PRInApp.InAppInit_U(act);
		PRInApp.mListener = new OnShopListener() {
			public void onResult() {
				mResults++;
			}
		};

		buy(act, ShopPopup.COIN2);
		assertEquals(0, db.getItem(PRItem.ITEM_GOLD));
		assertEquals(0, mResults);

		BillingHelper.payNextPurchase();
		buy(act, ShopPopup.COIN2);
		assertEquals(550, db.getItem(PRItem.ITEM_GOLD));
		assertEquals(1, mResults);
	}
}

/*
 * Opens the lobby's currency shop popup and checks its tabs by the drawable each image was created
 * from. It covers gold packs paid through BillingHelper, stars bought for gold after a
 * confirmation, and the free tab's offer walls, which pay nothing here.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;

import billing.BillingHelper;

public class ShopPopupTest extends Screens {

	/**
	 * Delegates to Screens.res, which gives 0 for an image without a drawable.
	 */
	static int res(Dialog d, int id) {
		return res(d.findViewById(id));
	}

	@Test
	public void currencyShopSellsStarsForGoldAndGoldPacks() {
		MainActivity lobby = lobby("cook");	// 30 gold: the first day's bonus
		click(lobby, R.id.coin_button);
		Dialog shop = shown(R.id.imageView9);
		assertEquals(R.drawable.shop_gold_tap, res(shop, R.id.imageView2));
		assertEquals(R.drawable.gold_purchase2, res(shop, R.id.imageView6));

		// a gold pack: the store charges nothing unless paid
		click(shop, R.id.imageView6);
		assertEquals(30, mDb.getItem(PRItem.ITEM_GOLD));
		BillingHelper.payNextPurchase();
		// After payNextPurchase the same tap pays 550: 30 becomes 580 both in the database and in
		// the lobby's gold text.
		click(shop, R.id.imageView6);
		assertEquals(580, mDb.getItem(PRItem.ITEM_GOLD));
		assertEquals("580", text(lobby, R.id.textView3));

		click(shop, R.id.imageView4);
		assertEquals(R.drawable.shop_star_tap, res(shop, R.id.imageView4));
		assertEquals(R.drawable.shop_gold_tap_disable, res(shop, R.id.imageView2));
		assertEquals(R.drawable.star_purchase4, res(shop, R.id.imageView8));
		click(shop, R.id.imageView8);		// 60,000 stars for 5,000 gold
		Dialog confirm = shown(R.id.button1);
		assertEquals(R.drawable.star_purchase4, res(confirm, R.id.imageView1));
		// 580 gold falls short of 5,000, so an alert answers and the stars stay at 0.
		click(confirm, R.id.button1);
		assertEquals(lobby.getString(R.string.not_enough_gold), message(alert()));
		assertEquals(0, mDb.getItem(PRItem.ITEM_STAR));
		click(shop, R.id.imageView9);		// 800 stars for 100 gold
		click(shown(R.id.button1), R.id.button1);
		assertEquals(800, mDb.getItem(PRItem.ITEM_STAR));
		// 580 less 100 leaves 480.
		assertEquals(480, mDb.getItem(PRItem.ITEM_GOLD));
		assertEquals("480", text(lobby, R.id.textView3));

		// the free tab: two offer walls in the middle slots
		click(shop, R.id.imageView3);
		assertEquals(R.drawable.shop_free_tap, res(shop, R.id.imageView3));
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.imageView9).getVisibility());
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.imageView8).getVisibility());
		assertEquals(R.drawable.free_purchase1, res(shop, R.id.imageView6));
		assertEquals(R.drawable.free_purchase2, res(shop, R.id.imageView7));
		click(shop, R.id.imageView6);
		click(shop, R.id.imageView7);
		// Neither offer wall adds gold.
		assertEquals(480, mDb.getItem(PRItem.ITEM_GOLD));
	}
}

/*
 * Walks through the item shop that the lobby starts: buying with stars and gold, the refusals when
 * the player is short, the upgrade panel, and starting the round. Grid rows are built directly
 * from the ListView's adapter, so a tile's click runs without the list being laid out. The lobby's
 * controller is kept so it can be paused and resumed after the shop closes.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ShopActivityTest extends Screens {

	/** A tile of the shop grid: row, and its id within the row. */
	static void tile(shopActivity shop, int row, int id) {
		ListView grid = shop.findViewById(R.id.listView1);
		grid.getAdapter().getView(row, null, grid).findViewById(id).performClick();
	}

	@Test
	public void itemShopSellsForStarsAndGoldThenStartsTheRound() throws Exception {
		MainActivity lobby = lobby("cook");	// 30 gold
		// follow overwrites Screens.last, so the lobby's controller has to be saved before the
		// shop is opened.
		ActivityController<?> lobbyScreen = last;
		click(lobby, R.id.button4);
		shopActivity shop = follow(lobby, shopActivity.class);
		assertEquals("30", text(shop, R.id.textView3));
		assertEquals("0", text(shop, R.id.textView3_2));

		// a super star for 200 stars: refused when short
		tile(shop, 0, R.id.list_rl);
		assertEquals("200", text(shop, R.id.TextView12));
		click(shop, R.id.Button01);
		assertEquals(shop.getString(R.string.not_enough_star), message(alert()));
		// 250 stars less the 200 price leaves the 50 shown.
		mDb.setItem(PRItem.ITEM_STAR, 250);
		click(shop, R.id.Button01);
		assertEquals(1, mDb.getItem(PRItem.ITEM_SUPERSTAR));
		assertEquals("50", text(shop, R.id.textView3_2));

		// boosters for gold
		tile(shop, 0, R.id.RelativeLayout06);	// exp booster, 40
		click(shop, R.id.Button01);
		assertEquals(shop.getString(R.string.not_enough_gold), message(alert()));
		// 30 gold less 15 leaves 15.
		tile(shop, 0, R.id.RelativeLayout02);	// score booster, 15
		click(shop, R.id.Button01);
		assertEquals(1, mDb.getItem(PRItem.ITEM_SCORE_B));
		assertEquals("15", text(shop, R.id.textView3));

		// upgrades for gold: the save box, then the fries speed in the slot panel
		mDb.setItem(PRItem.ITEM_GOLD, 3000);
		tile(shop, 1, R.id.list_rl);
		click(shop, R.id.Button01);
		assertEquals(12, mDb.getFlagVal(PRFlag.SAVEBOX_MAX));
		assertEquals("5,000", text(shop, R.id.TextView12));
		tile(shop, 1, R.id.RelativeLayout02);
		assertEquals(View.VISIBLE, shop.findViewById(R.id.threeLayout).getVisibility());
		assertEquals("500", text(shop, R.id.TextView06));
		click(shop, R.id.Button02);
		assertEquals(30, mDb.getFlagVal(25));
		// 3000 gold less 2,500 for the save box and 500 for the speed leaves 0.
		assertEquals("0", text(shop, R.id.textView3));

		// MPs is read by reflection to keep hold of the shop's player before the shop is
		// destroyed.
		Field music = shopActivity.class.getDeclaredField("MPs");
		music.setAccessible(true);
		MediaPlayer played = (MediaPlayer) music.get(shop);
		ActivityController<?> shopScreen = last;
		click(shop, R.id.button4);
		assertEquals(BodyActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shop.isFinishing());
		// Running the shop's controller through destroy lets the check see that its player has
		// ended.
		shopScreen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());

		// back in the lobby after the round, its gold redrawn
		mDb.setItem(PRItem.ITEM_GOLD, 777);
		lobbyScreen.pause().resume();
		assertEquals("777", text(lobby, R.id.textView3));
	}
}

/*
 * Tests the lobby (MainActivity) against the local GameServer. It covers the player's level,
 * progress, name, rank and digit images, the ranking list and its refresh limit, background music
 * following the BGM flag across pause and resume, and retry or quit after server failures on
 * refresh and withdrawal.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import gameserver.GameServer;

public class MainActivityTest extends Screens {

	/** Another player's round result reaching the ranking. */
	static void result(String nickname, int level, int score) {
		// Goes through Server.updateResult1, so the player exists on the server before the lobby
		// reads the ranking.
		ask(l -> new Server().updateResult1(nickname, level, score, l));
	}

	@Test
	public void lobbyShowsThePlayerAndTheRanking() {
		result("bob", 23, 1234567);
		result("ann", 2, 5000);
		mDb.insertUser("cook");
		mDb.setExp(20000);		// Lv 5, 15% of the way to Lv 6
		mDb.setHiScore(9000);
		mDb.setItem(PRItem.ITEM_GOLD, 1000);
		MainActivity lobby = follow(launch(), MainActivity.class);

		assertEquals("5", text(lobby, R.id.textView2));
		assertEquals("15%", text(lobby, R.id.textView4));
		assertEquals("cook", text(lobby, R.id.textView22));
		assertEquals("2 place", text(lobby, R.id.textView55));
		// Six digit image slots. 9000 shows as 9 , 0 0 0 in the first five slots, and the loop
		// maps hidden slots to 0, so the sixth must be hidden.
		int[] digits = { R.id.imageView33, R.id.imageView44, R.id.imageView55, R.id.imageView66, R.id.imageView77, R.id.imageView88 };
		int[] nine000 = { R.drawable.num9, R.drawable.num_comma, R.drawable.num0, R.drawable.num0, R.drawable.num0, 0 };
		for (int i = 0; i < digits.length; i++)
			assertEquals(nine000[i], lobby.findViewById(digits[i]).getVisibility() == View.VISIBLE ? res(lobby.findViewById(digits[i])) : 0);
		assertEquals("1,030", text(lobby, R.id.textView3));	// with the day's bonus
		assertNotNull(shown(R.id.talk_btn));					// the bonus popup

		ListView list = lobby.findViewById(R.id.listView1);
		// Three rows: bob, ann and cook.
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("bob", ((TextView) first.findViewById(R.id.textView2)).getText().toString());
		assertEquals(R.drawable.gold_medal, res(first.findViewById(R.id.imageView2)));
		assertEquals(R.drawable.lv5, res(first.findViewById(R.id.imageView1)));
		// bob's score 1234567 begins with 1 and then a comma, as in 1,234,567.
		assertEquals(R.drawable.num1, res(first.findViewById(R.id.imageView3)));
		assertEquals(R.drawable.num_comma, res(first.findViewById(R.id.imageView4)));

		// four refreshes a visit, each reading the server again
		result("dan", 1, 10);
		// Five refreshes: each of the first four must show a new ProgressDialog, and the fifth
		// shows none.
		for (int i = 0; i < 5; i++) {
			Dialog before = dialog();
			click(lobby, R.id.button5);
			Dialog progress = dialog();
			assertEquals(i < 4, progress instanceof ProgressDialog && progress != before);
			waitFor(() -> !progress.isShowing());
		}
		// The refreshes read dan's result, so the list grows from 3 to 4 rows.
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void musicFollowsTheSetting() {
		MainActivity lobby = lobby("cook");
		assertTrue(lobby.MPs.isPlaying());
		// leaving stops and releases it; back with the music set off, none plays
		MediaPlayer played = lobby.MPs;
		// Pausing stops and releases the player, which leaves its shadow in END and clears MPs.
		last.pause();
		assertNull(lobby.MPs);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
		mDb.setFlag(PRFlag.BGM, 0);
		last.resume();
		assertNull(lobby.MPs);
		last.pause();
		mDb.setFlag(PRFlag.BGM, 1);
		last.resume();
		assertTrue(lobby.MPs.isPlaying());
	}

	@Test
	public void lobbyServerFailuresOfferRetryAndQuit() throws Exception {
		MainActivity lobby = lobby("cook");
		mServer.stop();
		click(lobby, R.id.button5);
		waitFor(() -> alert() != null);
		assertEquals("Network is not connected.", message(alert()));
		mServer = GameServer.start();	// back, without the old players
		mServer.useAsProxy();
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		// The restarted server has no players, so the retried read leaves the ranking empty.
		waitFor(() -> PR.pRanking.isEmpty());

		// a failed withdrawal: quitting keeps the account
		mServer.stop();
		// Settings, then the withdraw button, then confirming in the alert. The server is down, so
		// the withdrawal fails.
		click(lobby, R.id.setting_btn);
		click(shown(R.id.imageView4), R.id.button1);
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> alert() != null);
		assertEquals("Network is not connected.", message(alert()));
		click(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(lobby.isFinishing());
		// Quitting after the failure keeps the local user row.
		assertEquals("cook", mDb.getUserId());
	}
}

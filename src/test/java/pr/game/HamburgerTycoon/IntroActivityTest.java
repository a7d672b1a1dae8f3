/*
 * Tests IntroActivity's start-up flow against the local GameServer. It covers a forced update when
 * the server requires a newer version, refusal of bad nicknames before registration,
 * re-registration of a device that already has a user, retry or quit when the server is down, the
 * back key being ignored, and launch being stopped while a listed tool package is installed.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.os.Looper;

import org.junit.Test;

import gameserver.GameServer;

public class IntroActivityTest extends Screens {

	@Test
	public void oldClientIsSentToUpdate() {
		// The server's required version is raised so this client is told to update.
		mServer.requiredVersion = 4;
		IntroActivity intro = launch();
		waitFor(() -> alert() != null);
		assertEquals(intro.getString(R.string.new_update), message(alert()));
		// The update alert cannot be cancelled, so its positive button is the only way out.
		assertFalse(shadowOf(alert()).isCancelable());
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=pr.game.HamburgerTycoon", nextView(intro).toString());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void firstRunRefusesBadNicknamesThenRegistersAFreeOne() {
		// "taken" is registered first, so the server reports that name as in use.
		ask(l -> new Server().insertUser("taken", l));
		IntroActivity intro = launch();
		waitFor(() -> dialog() != null);
		Dialog popup = dialog();
		// Each pair is an entered nickname and the toast expected for it: empty, 1 character, 13
		// characters, angle brackets, and a name already in use.
		String[][] refused = { { "", intro.getString(R.string.input_the_nickname) },
				{ "a", intro.getString(R.string.nickname_over_2) },
				{ "abcdefghijklm", intro.getString(R.string.nickname_over_12) },
				{ "chef<1>", intro.getString(R.string.not_include_text) },
				{ "taken", intro.getString(R.string.same_nickname) } };
		for (String[] r : refused) {
			enter(popup, r[0]);
			waitFor(() -> r[1].equals(toast()));
			assertTrue(popup.isShowing());
			// A refused name stores no user locally.
			assertNull(mDb.getUserId());
		}
		enter(popup, "cook");
		MainActivity lobby = follow(intro, MainActivity.class);
		assertTrue(intro.isFinishing());
		assertEquals("cook", mDb.getUserId());
		assertEquals("cook", PR.pUser.sID);
		assertEquals(30, mDb.getItem(PRItem.ITEM_GOLD)); // the first day's bonus
		// The ranking holds two players: "taken" and "cook".
		assertEquals(2, PR.pRanking.size());
		assertEquals("30", text(lobby, R.id.textView3));
	}

	@Test
	public void nicknamePopupCloseQuits() {
		IntroActivity intro = launch();
		waitFor(() -> dialog() != null && dialog().findViewById(R.id.editText1) != null);
		click(dialog(), R.id.talk_btn);
		assertTrue(intro.isFinishing());
	}

	@Test
	public void knownDeviceIsRegisteredAgainThenReadBack() {
		mDb.insertUser("chef");
		mDb.setExp(20000);	// Lv 5
		mDb.setHiScore(9000);
		follow(launch(), MainActivity.class);
		assertEquals("chef", PR.pRanking.get(0).sID);
		assertEquals(5, PR.pRanking.get(0).nExp);
		assertEquals(9000, PR.pUser.nScore);
		// Rank 1, since chef is the only player on the server.
		assertEquals(1, PR.pUser.nRank);
		assertEquals(30, mDb.getItem(PRItem.ITEM_GOLD));

		// the next start the same day: known to the server, no second bonus
		follow(launch(), MainActivity.class);
		// One player: the second launch re-registers nobody new.
		assertEquals(1, PR.pRanking.size());
		assertEquals(30, mDb.getItem(PRItem.ITEM_GOLD));
	}

	@Test
	public void failedServerCallOffersRetryAndQuit() throws Exception {
		mServer.stop();
		IntroActivity intro = launch();
		waitFor(() -> alert() != null);
		assertEquals("Network is not connected.", message(alert()));
		assertEquals("Retry", alert().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The server is restarted before Retry, so the retried call succeeds and the nickname
		// popup follows.
		mServer = GameServer.start();
		mServer.useAsProxy();
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> dialog() != null && dialog().findViewById(R.id.editText1) != null);

		// Stopped again, so registering "cook" fails. Quitting from the alert then leaves no user
		// stored.
		mServer.stop();
		enter(dialog(), "cook");
		waitFor(() -> alert() != null);
		click(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(intro.isFinishing());
		assertNull(mDb.getUserId());
	}

	@Test
	public void startCannotBeLeftByBackNorRunWithACheatTool() {
		IntroActivity intro = launch();
		intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(intro.isFinishing());

		// Installs a package with the listed name. The next launch then finishes at once and shows
		// the toast checked below.
		PackageInfo tool = new PackageInfo();
		tool.packageName = "cn.mc.sq.tool";
		tool.applicationInfo = new ApplicationInfo();
		tool.applicationInfo.packageName = tool.packageName;
		shadowOf(intro.getPackageManager()).installPackage(tool);
		assertTrue(launch().isFinishing());
		assertEquals("치트 어플 지우고 실행해주세요!", toast());
	}
}

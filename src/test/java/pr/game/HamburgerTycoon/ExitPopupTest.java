/*
 * Tests the back-key exit popup and the recommended-apps screen against the local GameServer. It
 * covers the banner or house ad in the popup, what each button does in and out of the Korean
 * locale, paging of the app list, and the ask-or-retry behaviour when the server is down. back()
 * is the shared entry point. It sends a back key, finds the dialog holding R.id.adLayout, and
 * waits for its progress bar to go, which the tests take as the ad being loaded.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import gameserver.GameServer;

import pr.lib.prapp.PRApp;
import pr.lib.prapp.PRBackPopupDialog;
import pr.lib.prapp.PRRecommandActivity;

public class ExitPopupTest extends Screens {

	/**
	 * Only the key-down event is sent. The returned dialog is already past loading, so tests can
	 * read its ad views at once.
	 */
	static Dialog back(Activity act) {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = shown(R.id.adLayout);
		waitFor(() -> exit.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		return exit;
	}

	@Test
	public void backInTheLobbyShowsTheAdAndQuits() {
		MainActivity lobby = lobby("cook");
		Dialog exit = back(lobby);
		ViewGroup host = exit.findViewById(R.id.adLayout);
		// This popup's banner is kept so it can be compared with the static field after the popup
		// closes.
		AdView ad = (AdView) host.getChildAt(host.getChildCount() - 1);
		// outside Korea the second button closes and makes ready a new ad
		click(exit, R.id.button2);
		assertFalse(exit.isShowing());
		// The static PRBackPopupDialog.adMobView must now hold a different, non-null view from the
		// one that was shown.
		assertNotSame(ad, PRBackPopupDialog.adMobView);
		assertNotNull(PRBackPopupDialog.adMobView);

		// A second back press on the same lobby opens the popup again, and button1 finishes the
		// activity.
		click(back(lobby), R.id.button1);
		assertTrue(lobby.isFinishing());
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanMoreAppsOpensTheRecommendScreen() {
		MainActivity lobby = lobby("버거왕");
		Dialog exit = back(lobby);
		click(exit, R.id.button2);
		follow(lobby, PRRecommandActivity.class);
		// Opening the recommend screen leaves the exit popup showing.
		assertTrue(exit.isShowing());
	}

	@Test
	public void recommendListPagesFromTheServerAndOpensARow() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		PRApp.excuteRecommandApp(caller, PRApp.PLAY_STORE);
		PRRecommandActivity apps = follow(caller, PRRecommandActivity.class);
		ListView list = apps.findViewById(R.id.listView1);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, apps.findViewById(R.id.progressBar1).getVisibility());
		// The first page from the server holds 10 apps.
		assertEquals(10, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Sample App 1", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.textView1)).getDrawable());

		// at the end of the list the next page comes: the last two apps
		list.setSelection(9);
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals("Sample App 12", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.textView3)).getText().toString());
		// Clicking position 11 opens the store page of the twelfth app.
		list.performItemClick(null, 11, 11);
		assertEquals("market://details?id=example.app12", nextView(apps).toString());
	}

	@Test
	public void houseAdExitPopup() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		PRApp.excuteExitPopup(caller, PRApp.PLAY_STORE, 0, 1);
		Dialog exit = shown(R.id.adLayout);
		waitFor(() -> exit.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		assertNotNull(((ImageView) exit.findViewById(R.id.imageView1)).getDrawable());
		click(exit, R.id.imageView1);
		assertEquals("market://details?id=example.app1", nextView(caller).toString());
		click(exit, R.id.button2);
		// button2 of this popup starts PRRecommandActivity.
		assertEquals(PRRecommandActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
		click(exit, R.id.button1);
		assertTrue(caller.isFinishing());

		// with no house ad on offer the popup shows a banner, and the image opens nothing
		mServer.houseAd = -1;
		// Clears the banner left in the static field by the first popup, so the check below sees
		// this popup's own banner.
		PRBackPopupDialog.adMobView = null;
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		PRApp.excuteExitPopup(other, PRApp.PLAY_STORE, 0, 1);
		Dialog banner = shown(R.id.adLayout);
		waitFor(() -> banner.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		ViewGroup host = banner.findViewById(R.id.adLayout);
		assertTrue(host.getChildAt(host.getChildCount() - 1) instanceof AdView);
		click(banner, R.id.imageView1);
		// With no house ad, a click on the image starts no activity.
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void recommendListAsksOrRetriesWhenTheServerFails() throws Exception {
		// The server is stopped, so every request from the recommend screen fails.
		mServer.stop();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		PRApp.excuteRecommandApp(caller, PRApp.OLLE_STORE);	// this store asks first
		PRRecommandActivity asks = follow(caller, PRRecommandActivity.class);
		waitFor(() -> alert() != null);
		// The negative button of the failure alert closes the screen.
		click(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(asks.isFinishing());

		// the user leaves while a retry waits: it asks no more
		PRApp.excuteRecommandApp(caller, PRApp.OLLE_STORE);
		PRRecommandActivity left = follow(caller, PRRecommandActivity.class);
		waitFor(() -> alert() != null);
		click(alert(), AlertDialog.BUTTON_POSITIVE);	// tries again in two seconds
		left.onBackPressed();
		// Running the two-second retry delay, then giving background work 300 ms and idling again,
		// lets any retry post its result. No alert appears, because the screen was left first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(alert());

		PRApp.excuteRecommandApp(caller, PRApp.PLAY_STORE);	// tries again each second
		PRRecommandActivity apps = follow(caller, PRRecommandActivity.class);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();	// the first try has failed
		assertEquals(View.GONE, apps.findViewById(R.id.listView1).getVisibility());
		// The server comes back mid-retry, and the list appears with no user action.
		mServer = GameServer.start();
		mServer.useAsProxy();
		waitFor(() -> apps.findViewById(R.id.listView1).getVisibility() == View.VISIBLE);
		assertEquals(10, ((ListView) apps.findViewById(R.id.listView1)).getAdapter().getCount());
	}
}

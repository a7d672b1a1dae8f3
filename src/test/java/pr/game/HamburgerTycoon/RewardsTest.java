/*
 * Taps the lobby's reward buttons and checks which ones pay gold, how often, and which link each
 * opens. install registers a view handler for a scheme in Robolectric's package manager so the app
 * finds an app for that link. Without one, the story share starts nothing and pays nothing. Each
 * lobby starts at 30 gold, so the totals below are 30 plus the rewards.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class RewardsTest extends Screens {

	/** An app on the device that opens links of this scheme. */
	static void install(String scheme) {
		// The component only has to exist in the package manager, because the tests read the
		// started intent rather than launching it.
		ComponentName app = new ComponentName(scheme + ".app", scheme + ".app.Open");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
	}

	static int background(View v) {
		// Gives the drawable resource the background was created from, so a swapped drawable can
		// be checked by its id.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	@Config(qualifiers = "ko")
	public void eventPopupPaysTheStoryShareAndTheReviewOnceEach() {
		MainActivity lobby = lobby("버거왕");	// 30 gold
		click(lobby, R.id.recharge_btn);
		click(shown(R.id.button4), R.id.button1);	// no story app: nothing shared or paid
		assertNull(shadowOf(lobby).getNextStartedActivity());
		assertEquals(30, mDb.getItem(PRItem.ITEM_GOLD));

		install("storylink");
		// Sharing twice pays 150 once: 30 becomes 180 and stays there on the second pass, while
		// the link still opens each time.
		for (int i = 0; i < 2; i++) {
			click(lobby, R.id.recharge_btn);
			click(shown(R.id.button4), R.id.button1);
			Uri post = nextView(lobby);
			assertEquals("storylink", post.getScheme());
			assertTrue(post.getQueryParameter("post").endsWith("https://play.google.com/store/apps/details?id=pr.game.HamburgerTycoon"));
			assertEquals(180, mDb.getItem(PRItem.ITEM_GOLD));
			assertEquals("180", text(lobby, R.id.textView3));
		}
		// The review button also pays once, 180 to 330, and opens the link that PR.getTalkString
		// returns.
		for (int i = 0; i < 2; i++) {
			click(lobby, R.id.recharge_btn);
			click(shown(R.id.button4), R.id.button4);
			assertEquals(PR.getTalkString(), nextView(lobby).toString());
			assertEquals(330, mDb.getItem(PRItem.ITEM_GOLD));
		}
		// Once both rewards are taken, the popup shows the finished drawables on both buttons.
		click(lobby, R.id.recharge_btn);
		assertEquals(R.drawable.kas_one_end, background(shown(R.id.button4).findViewById(R.id.button1)));
		assertEquals(R.drawable.review_end, background(shown(R.id.button4).findViewById(R.id.button4)));
	}

	@Test
	@Config(qualifiers = "ko")
	public void friendInvitePaysOnceAServerDay() {
		install("kakaolink");
		MainActivity lobby = lobby("버거왕");	// 30 gold
		int today = mDb.getToday();
		for (int i = 0; i < 2; i++) {
			click(lobby, R.id.talk_btn);
			Dialog invite = shown(R.id.textView4);
			// The reward note shows only until today's invite has been paid.
			assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, invite.findViewById(R.id.textView4).getVisibility());
			click(invite, R.id.button1);
			Uri message = nextView(lobby);
			assertEquals("kakaolink", message.getScheme());
			assertTrue(message.getQueryParameter("text").endsWith(lobby.getString(R.string.share_text)));
			assertEquals(50, mDb.getItem(PRItem.ITEM_GOLD));
			assertEquals("50", text(lobby, R.id.textView3));
		}
		// Moving the stored day forward lets the next invite pay again, 50 to 70.
		mDb.setUserData(0, today + 1);	// as the next day's start-up stores it
		click(lobby, R.id.talk_btn);
		click(shown(R.id.textView4), R.id.button1);
		assertEquals(70, mDb.getItem(PRItem.ITEM_GOLD));
	}

	@Test
	public void reviewLinkPaysOnceInOtherLocales() {
		// Without the ko qualifier the recharge button opens the review link at once instead of
		// the event popup, and still pays 150 only once.
		MainActivity lobby = lobby("cook");	// 30 gold
		for (int i = 0; i < 2; i++) {
			click(lobby, R.id.recharge_btn);
			assertEquals(PR.getTalkString(), nextView(lobby).toString());
			assertEquals(180, mDb.getItem(PRItem.ITEM_GOLD));
			assertEquals("180", text(lobby, R.id.textView3));
		}
	}
}

/*
 * Robolectric tests that check which ad view ends up in an ad host, and that offer-wall points are
 * added to the stored gold. Most tests compare the class returned by banner() with the expected
 * SDK view, whether in the lobby, the shop, the Korean locale or a bare AbsoluteLayout driven by
 * PRAd.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.tapjoy.TapjoyConnect;
import com.tnkfactory.ad.TnkSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import pr.lib.prapp.PRAd;

public class AdsTest extends Screens {

	/**
	 * Requires exactly one child in the R.id.ad container, so a second banner stacked into the
	 * same host fails the test instead of going unnoticed.
	 */
	static Class<?> banner(Activity act) {
		ViewGroup host = act.findViewById(R.id.ad);
		assertEquals(1, host.getChildCount());
		return host.getChildAt(0).getClass();
	}

	@Test
	public void bannersInTheLobbyAndTheShop() {
		MainActivity lobby = lobby("cook");
		assertEquals(com.google.android.gms.ads.AdView.class, banner(lobby));
		click(lobby, R.id.button4);
		assertEquals(com.google.android.gms.ads.AdView.class, banner(follow(lobby, shopActivity.class)));
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanBannerIsAdam() {
		assertEquals(net.daum.adam.publisher.AdView.class, banner(lobby("버거왕")));
	}

	@Test
	public void bannerInAnAbsoluteLayout() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// Pass 0 adds only AdMob. Pass 1 puts an Adam ad ahead of it, so both paths must end with
		// an AdMob view in the host.
		for (int adam = 0; adam < 2; adam++) {
			AbsoluteLayout host = new AbsoluteLayout(act);
			act.setContentView(host);
			PRAd ad = new PRAd(act, host);
			if (adam == 1)
				ad.addAd(PRAd.ADAM_TYPE, "");	// an Adam ad that fails hands over to AdMob
			ad.addAd(PRAd.ADMOB_TYPE, PR.AD_ADMOB);
			ad.start();
			// Runs the work posted to the main looper, so ad loading and any handover happen
			// before the check.
			shadowOf(Looper.getMainLooper()).idle();
			// The host's last child is checked rather than its only child, since on pass 1 other
			// views may sit ahead of the AdMob banner.
			assertEquals(com.google.android.gms.ads.AdView.class, host.getChildAt(host.getChildCount() - 1).getClass());
		}
	}

	@Test
	public void offerWallPointsBecomeGold() {
		TnkSession.setPoints(25);
		MainActivity lobby = lobby("cook");	// 30 gold
		// 25 offer-wall points plus the 30 gold gives 55.
		assertEquals(55, mDb.getItem(PRItem.ITEM_GOLD));

		TapjoyConnect.getTapjoyConnectInstance().earnTapPoints(40);
		last.recreate();
		MainActivity again = (MainActivity) last.get();
		// After the recreate, the 40 Tapjoy points bring 55 to 95. The test waits for that value
		// instead of asserting it at once.
		waitFor(() -> mDb.getItem(PRItem.ITEM_GOLD) == 95);
		assertEquals("95", text(again, R.id.textView3));
	}
}

/*
 * Drives a 20-tick GAnimation of a tiled sprite in TestGameActivity's scene. It checks that the
 * sprite is still on its way after 160 ms of main-looper time, and that after a further second it
 * sits exactly at the destination with the end listener called once.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pr.lib.prapp.PRImage;
import pr.lib.prapp.PRSprite;
import pr.lib.prapp.TestGameActivity;

@RunWith(RobolectricTestRunner.class)
public class GAnimationTest {

	@Test
	public void runsItsTicksThenStops() {
		TestGameActivity act = Robolectric.buildActivity(TestGameActivity.class).setup().get();
		PRImage img = new PRImage(act, 88, 110);
		img.loadTiledImage("icecream.png", 4, 2);
		PRSprite ice = new PRSprite(act, 212, 537);
		ice.loadTiledSprite(img);
		ice.attach(act.mScene);
		// A one-element array lets the anonymous listener count its calls.
		final int[] ends = {0};
		GAnimation ani = new GAnimation(act.mScene, ice, ice.mTiledSprite, 20, new GAnimation.OnGAnimationListener() {
			@Override
			public void onEnd() {
				ends[0]++;
			}
		});
		// From (100, 480) to (60, 500) over 20 ticks: dx is -40 / 20 = -2 and dy is 20 / 20 = +1
		// per tick.
		ani.setPos(100, 480, 60, 500);
		ani.start();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160));
		// After 19 steps x would be 100 - 19 * 2 = 62, so x above 62 shows the animation has not
		// yet run its full course.
		assertTrue(ice.mX < 100 && ice.mX > 62);
		assertEquals(0, ends[0]);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, ends[0]);
		// 19 steps of (-2, +1), then the destination
		assertEquals(60f, ice.mTiledSprite.getX(), 0);
		assertEquals(500f, ice.mTiledSprite.getY(), 0);
	}
}

package pr.game.HamburgerTycoon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts BodyActivity as the shop does and plays it by touches on the render view at camera points.
 * The engine and the guests run on Robolectric's clock (skip), the round timer, the stations and the
 * fever timer on java.util.Timer, the wall clock (run advances both together).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTest {
	BodyActivity mAct;
	DataMgr mData;

	@Before
	public void saved() {
		// Choreographer frames wait for the clock, as on a device: the result popup's stars bob forever.
		ShadowChoreographer.setPaused(true);
		// These statics outlive a test; a previous round's state would leak into this one.
		PR.pUser = null;
		GConfig.qData = null;
		GConfig.initConfig(null);
		mData = new DataMgr(RuntimeEnvironment.getApplication());
		mData.setFlag(6, 1); // burger and beverage tutorials done
		mData.setFlag(7, 1);
		mData.setFlag(31, 0); // no gold burgers or fries: exact payouts
	}

	/** The loading scene, then the game scene under the mission popup. */
	void open() {
		mAct = Robolectric.buildActivity(BodyActivity.class).setup().get();
		// 700 ms covers the loading scene, which GameRoundTest sees end between 300 and 700 ms.
		run(700);
	}

	/** The mission popup's start button; the round timer's first tick starts the guests. */
	void start() {
		open();
		touch(229, 494);
		run(100);
	}

	void touch(float x, float y) {
		View v = mAct.findViewById(R.id.renderview);
		// Scales camera points of the 480 x 800 screen to view pixels: x 240 on a 960-pixel-wide
		// view becomes 480.
		float px = x * v.getWidth() / 480, py = y * v.getHeight() / 800;
		// A down and an up at the same point make a tap.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
	}

	void skip(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void run(long ms) {
		// Sleeps and idles in 20 ms steps, so the Timer threads and the looper advance together.
		// ms is rounded up to a multiple of 20.
		for (long t = 0; t < ms; t += 20) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			skip(20);
		}
	}

	void runUntil(BooleanSupplier done) {
		// Gives up after 400 steps of 20 ms, i.e. 8 s of play, and then fails the assert.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) run(20);
		assertTrue(done.getAsBoolean());
	}

	/** The order balloon of guest slot 1, 2 or 3. */
	void serve(int slot) {
		// Slot 1 is at x 80, slot 2 at 240 and slot 3 at 400.
		touch(80 + 160 * (slot - 1), 106);
	}

	/** Stuff buttons 7, 4 and 1 make burger kind 0, the one open from the start. */
	void burger() {
		touch(183, 670);
		touch(183, 561);
		touch(183, 452);
	}

	/** Ends what a round left running: its timers would tick into the next test. */
	@After
	public void giveUp() throws Exception {
		// mGameScene is read by reflection. It is null when the game scene never opened, and then
		// there is nothing to end.
		Field f = BodyActivity.class.getDeclaredField("mGameScene");
		f.setAccessible(true);
		if (mAct != null && f.get(mAct) != null) ((GameScene) f.get(mAct)).GameGiveUp();
	}
}

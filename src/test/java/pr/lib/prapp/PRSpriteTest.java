/*
 * Exercises PRSprite and PRAnimation inside TestGameActivity, a 480x800 game with one scene.
 * Touches go through the activity's touch helper in camera coordinates. Animation time passes only
 * as the test idles Robolectric's main looper.
 */
package pr.lib.prapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PRSpriteTest {
	private TestGameActivity mAct;

	@Before
	public void setUp() {
		mAct = Robolectric.buildActivity(TestGameActivity.class).setup().get();
	}

	/**
	 * Loads the named image and places a sprite at (x, y) with no touch listener.
	 */
	private PRSprite sprite(String name, int w, int h, int x, int y) {
		PRImage img = new PRImage(mAct, w, h);
		img.loadImage(name);
		PRSprite spr = new PRSprite(mAct, x, y);
		spr.load(img);
		return spr;
	}

	@Test
	public void touchReachesRegisteredSpriteAtItsPosition() {
		PRImage img = new PRImage(mAct, 114, 63);
		img.loadImage("plate.png");
		PRSprite plate = new PRSprite(mAct, 4, 453);
		final int[] touches = {0};
		plate.load(img, new OnGameTouchListener() {
			@Override
			public void onTouch(TouchEvent event, float fX, float fY) {
				if (event.isActionDown()) touches[0]++;
			}
		});
		plate.attach(mAct.mScene);

		// The plate spans x 4 to 118 and y 453 to 516, so (60, 480) hits it and (60, 530) lies
		// below it.
		mAct.touch(MotionEvent.ACTION_DOWN, 60, 480);
		assertEquals(1, touches[0]);
		mAct.touch(MotionEvent.ACTION_DOWN, 60, 530);
		assertEquals(1, touches[0]);

		plate.unRegisterTouch(mAct.mScene);
		mAct.touch(MotionEvent.ACTION_DOWN, 60, 480);
		assertEquals(1, touches[0]);
	}

	@Test
	public void moveAnimationEndsOnceOnUiThread() {
		PRSprite closed = sprite("closed.png", 235, 106, 122, -106);
		// With updates no longer ignored, the sprite's modifiers run, so it can move.
		closed.mSprite.setIgnoreUpdate(false);
		closed.attach(mAct.mScene);
		final int[] ends = {0};
		final boolean[] onUiThread = {false};
		PRAnimation ani = new PRAnimation(mAct, closed);
		// A 1 s move keeps x at 122 and takes y from -106, just above the screen for a 106-high
		// image, down to 246.
		ani.MoveAnimation(1.0f, 122, 122, -106, 246, EaseBounceOut.getInstance());
		ani.setListener(new PRAnimation.OnAnimationListener() {
			@Override
			public void onStarted() {
			}

			@Override
			public void onFinished() {
				ends[0]++;
				onUiThread[0] = Looper.myLooper() == Looper.getMainLooper();
			}
		});

		// Halfway through, the move has not finished, so y lies strictly between its two ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0, ends[0]);
		assertTrue(closed.mSprite.getY() > -106 && closed.mSprite.getY() < 246);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, ends[0]);
		assertTrue(onUiThread[0]);
		assertEquals(122f, closed.mSprite.getX(), 0);
		assertEquals(246f, closed.mSprite.getY(), 0);
	}
}

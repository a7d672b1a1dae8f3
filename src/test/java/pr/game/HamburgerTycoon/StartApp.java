/*
 * Launches one activity, then settle keeps opening each activity the current one starts, replacing
 * mAct each time, until three quiet seconds pass. The nickname step and a second settle run only
 * when the registration popup is up. The printed text then comes from mAct and from the latest
 * dialog if it is showing.
 */
package pr.game.HamburgerTycoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

/**
 * The start command, not a test: launches the app as a launcher tap does, with the game-server
 * stand-in behind the HTTP proxy settings, and prints where it lands. -Dnickname=NAME registers NAME in
 * the first run's nickname popup.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Only the latest activity is kept; earlier ones are built but never paused or destroyed.
	 */
	private Activity mAct;

	@Test
	public void start() throws Exception {
		GameServer server = GameServer.start();
		server.useAsProxy();
		Context app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		settle();
		String nickname = System.getProperty("nickname");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Without -Dnickname, or when no popup asks for one, the run prints the screen it has
		// already reached.
		if (nickname != null && dialog != null && dialog.isShowing() && dialog.findViewById(R.id.editText1) != null) {
			((TextView) dialog.findViewById(R.id.editText1)).setText(nickname);
			dialog.findViewById(R.id.button1).performClick();
			settle();
		}
		System.out.println("Showing: " + mAct.getClass().getSimpleName());
		print(mAct.getWindow().getDecorView());
		dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			print(dialog.getWindow().getDecorView());
		}
		server.stop();
	}

	private void open(Intent intent) throws ClassNotFoundException {
		// The class is loaded from the intent's component name, so any activity the app starts can
		// be built.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		mAct = Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main looper, following each activity the app starts, until nothing new happens for 3 s. */
	private void settle() throws Exception {
		long quiet = System.currentTimeMillis() + 3000;
		// Each new activity pushes the quiet deadline three seconds further; end caps the loop at
		// 33 s from entry in case the app keeps starting activities.
		for (long end = quiet + 30000; System.currentTimeMillis() < Math.min(quiet, end);) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
			Intent next = shadowOf(mAct).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				open(next);
				quiet = System.currentTimeMillis() + 3000;
			}
		}
	}

	private static void print(View v) {
		// Hidden views and their subtrees are skipped, so only text on screen is printed.
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}

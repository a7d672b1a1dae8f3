package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import gameserver.GameServer;
import pr.lib.prapp.PRBackPopupDialog;

/** The app under Robolectric with the stand-in server: launching, following screens, waiting on replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
	GameServer mServer;
	DataMgr mDb = new DataMgr(RuntimeEnvironment.getApplication());

	/**
	 * Each test gets its own server and reset statics; the lobby music is registered with
	 * ShadowMediaPlayer because it rejects a data source it has no info for.
	 */
	@Before
	public void setUpApp() throws Exception {
		mServer = GameServer.start();
		mServer.useAsProxy();
		// statics that outlive one test in this JVM
		String lang = Locale.getDefault().getLanguage();
		// Robolectric sets the default locale from the test's qualifiers, so @Config(qualifiers =
		// "ko") reaches the app's language checks.
		PR.languages = lang;
		PRBackPopupDialog.languages = lang;
		PR.pUser = null;
		PR.pRanking = null;
		PR.bBonus = false;
		GConfig.mNation = 0;
		// the lobby's music, as MediaPlayer.create opens it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + PR.PACKAGE_NAME + "/" + R.raw.b2),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	/** Runs the main looper, its clock keeping pace, until the condition holds while the stand-in server answers. */
	static void waitFor(BooleanSupplier cond) {
		// Each round sleeps 5 ms so the server thread can answer, then moves the looper clock 5 ms
		// so delayed posts run; 2000 rounds give about 10 s before failing.
		boolean ok = false;
		for (int i = 0; i < 2000 && !(ok = cond.getAsBoolean()); i++) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		}
		// An alert still showing puts its message into the failure text.
		assertTrue("timed out" + (alert() != null ? ": " + message(alert()) : ""), ok);
	}

	/** A call to the stand-in server as another device makes it; the answer. */
	static int ask(Consumer<OnIdxListener> call) {
		Integer[] r = new Integer[1];
		// An error comes back negated, so a result below zero is an error code and any other is
		// the index.
		call.accept((err, idx) -> r[0] = err == 0 ? idx : -err);
		waitFor(() -> r[0] != null);
		return r[0];
	}

	/** A launcher tap. */
	static IntroActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PR.PACKAGE_NAME);
		// setup() takes the activity through create, start and resume.
		return (IntroActivity) Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
	}

	/** The first run: types the nickname into the popup and follows the app to the lobby. */
	static MainActivity lobby(String nickname) {
		IntroActivity intro = launch();
		waitFor(() -> dialog() != null && dialog().findViewById(R.id.editText1) != null);
		enter(dialog(), nickname);
		return follow(intro, MainActivity.class);
	}

	static void enter(Dialog popup, String nickname) {
		((EditText) popup.findViewById(R.id.editText1)).setText(nickname);
		popup.findViewById(R.id.button1).performClick();
	}

	/** The last activity followed, to pause and resume. */
	static ActivityController<? extends Activity> last;

	/** Waits for the activity the screen starts and builds it. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent[] next = new Intent[1];
		// Polls, since the next screen may start only after the server answers.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), next[0].getComponent().getClassName());
		// Kept in last so the test can pause, resume or destroy this screen later.
		last = Robolectric.buildActivity(cls, next[0]).setup();
		return cls.cast(last.get());
	}

	static Uri nextView(Activity act) {
		Intent next = shadowOf(act).getNextStartedActivity();
		// With no started activity this throws instead of returning null.
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		return next.getData();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static AlertDialog alert() {
		// Only a showing AlertDialog counts; a dismissed one or any other dialog gives null.
		return dialog() instanceof AlertDialog && dialog().isShowing() ? (AlertDialog) dialog() : null;
	}

	static String message(AlertDialog alert) {
		return shadowOf(alert).getMessage().toString();
	}

	/** The newest dialog on show that holds the view. */
	static Dialog shown(int id) {
		Dialog found = null;
		// Shown dialogs are listed in the order they were shown, so the last match is the newest.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(id) != null)
				found = d;
		return found;
	}

	static int res(ImageView iv) {
		// 0 when the view has no drawable.
		return iv.getDrawable() == null ? 0 : shadowOf(iv.getDrawable()).getCreatedFromResId();
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void click(Activity act, int id) {
		act.findViewById(id).performClick();
		// Runs what the click posted to the main looper before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(AlertDialog alert, int which) {
		alert.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}

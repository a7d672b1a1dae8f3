/*
 * Seeds a registered user's figures in the local database, then opens the lobby's settings popup
 * and checks the figures shown, the music and sound toggles, and member withdrawal. No nickname
 * popup comes up because the user row already exists before launch.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class SettingPopupTest extends Screens {

	/**
	 * Does the same lookup as Screens.text, but on a view in a dialog.
	 */
	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void settingsSaveTheTogglesShowTheFiguresAndWithdraw() {
		mDb.insertUser("cook");
		mDb.setExp(20000);		// Lv 5
		mDb.setHiScore(9000);
		mDb.addTotalMoney(123456);
		MainActivity lobby = follow(launch(), MainActivity.class);
		click(lobby, R.id.setting_btn);
		Dialog settings = shown(R.id.imageView4);
		assertEquals("Lv. 5", text(settings, R.id.textView1));
		assertEquals("Revenue bonus: 5%", text(settings, R.id.textView2));
		assertEquals("Best revenue: 9,000", text(settings, R.id.textView4));
		assertEquals("Total revenue: 123,456", text(settings, R.id.textView6));
		assertEquals(R.drawable.lv2, res(settings.findViewById(R.id.imageView1)));

		ImageView bgm = settings.findViewById(R.id.imageView4);
		click(settings, R.id.imageView4);
		assertEquals(0, mDb.getFlagVal(PRFlag.BGM));
		assertEquals(R.drawable.bgm_off, res(bgm));
		// With music off the lobby holds no player in MPs, and turning it back on gives one that
		// is playing.
		assertNull(lobby.MPs);
		click(settings, R.id.imageView4);
		assertEquals(1, mDb.getFlagVal(PRFlag.BGM));
		assertEquals(R.drawable.bgm_on, res(bgm));
		assertTrue(lobby.MPs.isPlaying());
		click(settings, R.id.imageView5);
		assertEquals(0, mDb.getFlagVal(PRFlag.SOUND));
		assertEquals(R.drawable.sound_off, res(settings.findViewById(R.id.imageView5)));

		// withdrawal: confirmed, removed on the server, local data wiped, the lobby closes
		click(settings, R.id.button1);
		assertEquals(lobby.getString(R.string.real_member_secession), message(alert()));
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> lobby.isFinishing());
		assertEquals(lobby.getString(R.string.complete_member_secession), toast());
		// The sound flag reads 1 again after the toggle had set it to 0, so withdrawal resets the
		// flags along with the user.
		assertFalse(mDb.isUser());
		assertEquals(1, mDb.getFlagVal(PRFlag.SOUND));
		// The server no longer knows the name, so checkId answers 0.
		assertEquals(0, ask(l -> new Server().checkId("cook", l)));
	}
}

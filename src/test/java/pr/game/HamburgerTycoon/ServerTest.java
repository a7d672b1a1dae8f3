/*
 * Calls the app's Server client against a local GameServer set up as the HTTP proxy, one request
 * per call. Each call takes a listener that the reply reaches later. Reply.await therefore idles
 * the main looper until the callback marks it done, giving up after 2000 sleeps of 5 ms.
 * GConfig.mNation is reset because it is static and outlives a test.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	/** What a listener got: the error code and the value. */
	static class Reply implements OnIdxListener, OnUserDataListener, OnTitleByIdxListener {
		volatile boolean done;
		int err;
		int idx;
		UserData user;
		ArrayList<UserData> list;

		/**
		 * One object serves all three listener types, and each overload records its error code and
		 * sets done last.
		 */
		public void onResult(int e, int i) { err = e; idx = i; done = true; }
		public void onResult(int e, UserData u) { err = e; user = u; done = true; }
		public void onResult(int e, ArrayList<UserData> l) { err = e; list = l; done = true; }

		Reply await() throws InterruptedException {
			for (int i = 0; i < 2000 && !done; i++) {
				Thread.sleep(5);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue("no reply", done);
			return this;
		}
	}

	private GameServer mServer;
	private final Server server = new Server();

	@Before
	public void setUp() throws Exception {
		mServer = GameServer.start();
		mServer.useAsProxy();
		GConfig.mNation = 0;
	}

	@After
	public void tearDown() {
		mServer.stop();
	}

	/**
	 * Runs one call that answers with an index, and fails the test unless its error code is 0.
	 */
	private int idx(java.util.function.Consumer<OnIdxListener> call) throws InterruptedException {
		Reply r = new Reply();
		call.accept(r);
		r.await();
		assertEquals(0, r.err);
		return r.idx;
	}

	private UserData user(String id) throws InterruptedException {
		Reply r = new Reply();
		server.getUserData(id, r);
		assertEquals(0, r.await().err);
		return r.user;
	}

	@Test
	public void nicknameRegisteredOnceThenTaken() throws Exception {
		assertEquals(0, idx(l -> server.checkId("cook", l)));
		assertEquals(1, idx(l -> server.insertUser("cook", l)));
		assertEquals(1, idx(l -> server.checkId("cook", l)));
		Reply again = new Reply();
		server.insertUser("cook", again);
		assertEquals(5, again.await().err); // refused: the thread reports idx 0 as an error
		UserData u = user("cook");
		assertEquals(0, u.nScore);
		assertEquals(0, u.nRank);
		Calendar c = Calendar.getInstance();
		// The server stamps the day as year*10000 + month*100 + day, with 1 added to Calendar's
		// month because Calendar counts months from 0.
		assertEquals(c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH), u.nToday);
	}

	@Test
	public void nicknameWithFormCharactersStaysOneName() throws Exception {
		// Each of &, =, + and % has a meaning in URL form encoding, so the name must come through
		// encoding intact for checkId, the score update and the title list to find it.
		String name = "a&b=c+d%";
		assertEquals(1, idx(l -> server.insertUser(name, l)));
		assertEquals(1, idx(l -> server.checkId(name, l)));
		assertEquals(1, idx(l -> server.updateResult1(name, 2, 700, l)));
		assertEquals(700, user(name).nScore);
		Reply r = new Reply();
		server.getTitle(r);
		assertEquals(name, r.await().list.get(0).sID);
		// After logout the name is free again, so checkId answers 0.
		assertEquals(1, idx(l -> server.logout(name, l)));
		assertEquals(0, idx(l -> server.checkId(name, l)));
	}
}

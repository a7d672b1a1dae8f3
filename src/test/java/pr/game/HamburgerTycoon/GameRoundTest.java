package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;
import pr.lib.prapp.PRBackPopupDialog;

public class GameRoundTest extends GameTest {

	@Test
	public void loadingSceneThenMissionPopupStartsTheRound() {
		mAct = Robolectric.buildActivity(BodyActivity.class).setup().get();
		// The loading scene lasts more than 300 ms and less than 700.
		skip(300);
		assertNull(GConfig.qData); // still the loading scene
		skip(400);
		assertEquals(0, GConfig.qData.nMissionType); // quest 1 on the popup
		assertEquals(1, ((ViewGroup) mAct.findViewById(R.id.ad)).getChildCount()); // one banner
		burger();
		touch(61, 449); // the popup holds the input
		// The burger stays on the board: save box entry 0 is still empty.
		assertEquals(0, GConfig.boxDataList.get(0).nType);
		assertFalse(GConfig.bGameStart);

		// The mission popup's start button.
		touch(229, 494);
		assertTrue(GConfig.bGameStart);
		run(100);
		burger();
		// The first guest arrives after about a second.
		skip(1100);
		serve(1); // the round runs: the first guest came
		assertEquals(1500, GConfig.score);
	}

	@Test
	public void expItemBoostsOneRound() throws Exception {
		// One of item 3 raises this round's experience by 50 percent.
		mData.setItem(3, 1);
		open();
		assertEquals(50, GConfig.itemExpPer);
		// Ends the round, so its timers stop before the second open.
		giveUp();
		open(); // the next round, without the item
		assertEquals(0, GConfig.itemExpPer);
	}

	@Test
	public void guestOutOfPatienceLeavesAndPerfectClearIsLost() {
		mData.setFlag(30, 1); // three stages of one second
		start();
		burger();
		// Between 3.9 s and 4.1 s the unserved guest leaves, which loses the perfect clear.
		skip(3900);
		assertTrue(GConfig.bPerfectClear);
		skip(200);
		assertFalse(GConfig.bPerfectClear);
		serve(1);
		// Serving the slot after the guest has left pays nothing.
		assertEquals(0, GConfig.score);
	}

	@Test
	public void pauseHoldsTheGuestsUntilResumedAndGiveUpEnds() {
		mData.setFlag(30, 1);
		start();
		skip(1100);
		touch(456, 29); // pause button
		assertTrue(GConfig.bPause);
		Dialog pause = ShadowDialog.getLatestDialog();
		assertTrue(pause.isShowing());
		// While paused, five seconds pass without the guest leaving.
		skip(5000);
		assertTrue(GConfig.bPerfectClear);
		pause.findViewById(R.id.Button01).performClick();
		assertFalse(GConfig.bPause);
		// After resuming, the guest's remaining time runs out within 3.1 s.
		skip(3100);
		assertFalse(GConfig.bPerfectClear);

		touch(456, 29);
		// A second pause; its first button gives up and finishes the activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertTrue(mAct.isFinishing());
		assertFalse(GConfig.bGameStart);
	}

	@Test
	public void timeUpRecordsExperienceLevelAndGoldAndSendsTheResult() throws Exception {
		GameServer server = GameServer.start();
		server.useAsProxy();
		try {
			mData.insertUser("cook");
			mData.setExp(290); // 15 short of level 2
			mData.setFlag(19, 4); // a four-second round
			start();
			burger();
			// run, not skip: the round timer runs on java.util.Timer and needs wall-clock time.
			run(1200);
			serve(1);
			runUntil(() -> ShadowDialog.getLatestDialog() != null);
			assertTrue(GConfig.bGameEnd);
			// The round's 15 experience points: 290 + 15 = 305 reaches level 2.
			assertEquals(305, mData.getExp());
			assertEquals(50, mData.getItem(1)); // the level-up's gold
			// 1500 plus the 1% bonus: 1515.
			assertEquals(1515, mData.getTotalMoney()); // 1% level bonus
			// The popup shows the score before the level bonus, with thousands grouped.
			assertEquals("1,500", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView5)).getText().toString());
			ServerTest.Reply r = new ServerTest.Reply();
			new Server().getUserData("cook", r);
			runUntil(() -> r.done); // the result popup's animations run on the clock
			assertEquals(1515, r.user.nScore);

			// Cleared so the assert below proves this click set it.
			PRBackPopupDialog.interstitial = null;
			ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
			assertTrue(mAct.isFinishing());
			assertNotNull(PRBackPopupDialog.interstitial); // the full-screen ad after the round
		} finally {
			server.stop();
		}
	}

	@Test
	public void clearedQuestGivesItsReward() {
		QuestDB quests = new QuestDB(RuntimeEnvironment.getApplication());
		// Nine clears bring the index to quest 10.
		for (int i = 1; i < 10; i++) quests.clearQuest(); // quest 10: one perfect round, for the fries
		mData.setFlag(19, 2);
		start();
		// The quest's reward sets flag 14, the fries.
		runUntil(() -> mData.getFlagVal(14) == 1);
		assertEquals(11, quests.getQuestIdx());
		touch(235, 531); // the clear popup's OK shows the result
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}

/*
 * Drives QuestDB through its quest chain on the app's database as Robolectric gives it to each
 * test. getQuest reads the current quest, clearQuest moves to the next index, and updateQuest
 * stores a changed progress count. Each test clears its way forward from index 1, so the number of
 * clearQuest calls sets which quest is current.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestDBTest {

	private final QuestDB db = new QuestDB(RuntimeEnvironment.getApplication());

	@Test
	public void clearAdvancesToTheNextQuest() {
		QuestData q = db.getQuest();
		assertEquals(1, q.nIdx);
		assertEquals(0, q.nMissionType);
		assertEquals(10, q.nMissionCnt);
		db.clearQuest();
		q = db.getQuest();
		assertEquals(2, q.nIdx);
		assertEquals(29, q.nMissionType);
		assertEquals(1, q.nRewardType);
	}

	@Test
	public void countingMissionKeepsProgress() {
		// Seven clears from index 1 make index 8 current.
		for (int i = 1; i < 8; i++)
			db.clearQuest();
		QuestData q = db.getQuest();
		assertEquals(132, q.nMissionType); // revenue summed over rounds
		q.nCurCnt += 1500;
		db.updateQuest(q);
		q = db.getQuest();
		q.nCurCnt += 2500;
		db.updateQuest(q);
		assertEquals(4000, db.getQuest().nCurCnt);
	}

	@Test
	public void infinityQuestsCycleAndRestart() {
		for (int i = 1; i < 301; i++)
			db.clearQuest();
		QuestData q = db.getQuest();
		assertEquals(301, q.nIdx);
		assertEquals(101, q.nMissionType);
		q.nCurCnt = 200;
		db.updateQuest(q);
		assertEquals(200, db.getQuest().nCurCnt);
		db.clearQuest();
		// One clear after 301 plus 40 more lands on index 342, and its count starts at 0 rather
		// than the 200 stored on 301.
		for (int i = 0; i < 40; i++)
			db.clearQuest();
		q = db.getQuest();
		assertEquals(342, q.nIdx); // the same infinity row again, its count reset
		assertEquals(101, q.nMissionType);
		assertEquals(0, q.nCurCnt);
	}
}

/*
 * Tests DataMgr on the Robolectric application's storage: the first-run defaults of flags, items
 * and money, the once-per-date checks for the bonus and the invite reward, and writes to items,
 * total money and user columns.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataMgrTest {

	/**
	 * A new instance is built for each test, and the tests rely on Robolectric giving each test a
	 * fresh application, so every test starts from first-run state.
	 */
	private final DataMgr db = new DataMgr(RuntimeEnvironment.getApplication());

	@Test
	public void firstRunDefaults() {
		assertFalse(db.isUser());
		assertEquals(1, db.getFlagVal(PRFlag.BGM));
		assertEquals(1, db.getFlagVal(PRFlag.SOUND));
		assertEquals(0, db.getFlagVal(PRFlag.REVIEW_ONE));
		assertEquals(1, db.getFlagVal(PRFlag.OPEN_BURGER_CNT));
		assertEquals(6, db.getFlagVal(PRFlag.SAVEBOX_MAX));
		assertEquals(15, db.getFlagVal(PRFlag.FEVER_TIME));
		assertEquals(0, db.getItem(PRItem.ITEM_GOLD));
		assertEquals(0, db.getItem(PRItem.ITEM_AUTO_OREO));
		assertEquals(0L, db.getTotalMoney());
	}

	@Test
	public void bonusAndTalkDayOncePerNewToday() {
		// Each date yields true once: a repeat of the same date gives false, and a new date gives
		// true again.
		assertTrue(db.IsBonusDay(20261213));
		assertFalse(db.IsBonusDay(20261213));
		assertTrue(db.IsBonusDay(20261214));
		// the invite reward keeps its own date
		assertTrue(db.IsTalkDayJustGet(20261214));
		assertTrue(db.IsTalkDay(20261214));
		assertFalse(db.IsTalkDayJustGet(20261214));
		assertFalse(db.IsTalkDay(20261214));
	}

	@Test
	public void goldScoresAndExperience() {
		db.setItem(PRItem.ITEM_GOLD, db.getItem(PRItem.ITEM_GOLD) + 30);
		db.setItem(PRItem.ITEM_GOLD, db.getItem(PRItem.ITEM_GOLD) - 10);
		assertEquals(20, db.getItem(PRItem.ITEM_GOLD));
		// Integer.MAX_VALUE + 150 is 2147483797, which is past the int range, so the total must be
		// kept as a long. The 150L in the assertion makes the expected value long as well.
		db.addTotalMoney(Integer.MAX_VALUE);
		db.addTotalMoney(150);
		assertEquals(Integer.MAX_VALUE + 150L, db.getTotalMoney());

		// user columns are written only once the user row exists
		db.setHiScore(500);
		db.insertUser("cook");
		assertTrue(db.isUser());
		db.setHiScore(500);
		// Experience accumulates: 120 + 30 = 150.
		db.addExp(120);
		db.addExp(30);
		db.setUserData(7000, 20261213);
		assertEquals("cook", db.getUserId());
		assertEquals(500, db.getHiScore());
		assertEquals(150, db.getExp());
		assertEquals(7000, db.getScore());
		assertEquals(20261213, db.getToday());
	}
}

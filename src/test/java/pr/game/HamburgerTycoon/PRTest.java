/*
 * Checks PR's static level lookups: the level and percent derived from an experience total, and
 * the ranking badge for a level.
 */
package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PRTest {

	@Test
	public void levelFromExp() {
		LvData lv = PR.getLvData(198200);	// Lv 10 starts here
		assertEquals(10, lv.nLv);
		assertEquals(0, lv.nPercent);
		// One point below the Lv 10 start must still read as Lv 9 at 99 percent, so the boundary
		// belongs to the higher level.
		lv = PR.getLvData(198199);
		assertEquals(9, lv.nLv);
		assertEquals(99, lv.nPercent);
		// experience stops growing at 31990300, but the last round may pass it
		for (int exp : new int[]{ 31990300, 31990300 + 5000 }) {
			lv = PR.getLvData(exp);
			assertEquals(50, lv.nLv);
			assertEquals(100, lv.nPercent);
		}
	}

	@Test
	public void rankingBadgeByLevel() {
		assertEquals(R.drawable.lv1, PR.getRankLvRes(1));
		assertEquals(R.drawable.lv11, PR.getRankLvRes(50));
	}
}

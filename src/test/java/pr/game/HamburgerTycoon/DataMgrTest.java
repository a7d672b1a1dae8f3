package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataMgrTest {

	@Test
	public void firstRunDefaults() {
		DataMgr db = new DataMgr(RuntimeEnvironment.getApplication());
		assertFalse(db.isUser());
		assertEquals(1, db.getFlagVal(PRFlag.BGM));
		assertEquals(1, db.getFlagVal(PRFlag.OPEN_BURGER_CNT));
		assertEquals(6, db.getFlagVal(PRFlag.SAVEBOX_MAX));
		assertEquals(0, db.getItem(PRItem.ITEM_GOLD));
		assertEquals(0L, db.getTotalMoney());
	}
}

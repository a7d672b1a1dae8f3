package pr.game.HamburgerTycoon;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameServeTest extends GameTest {

	@Test
	public void firstRunBurgerTutorialHoldsTheBalloonUntilTheArrowIsFollowed() {
		// Both flags at 0 bring the burger and beverage tutorials back.
		mData.setFlag(6, 0);
		mData.setFlag(7, 0);
		start();
		burger(); // stuff 7, 4 and 1 as the arrow shows
		skip(1100);
		serve(1); // the tutorial still runs: nothing is served
		assertEquals(0, GConfig.score);
		touch(61, 449); // the burger, as the arrow shows next
		// Following the arrow marks the burger tutorial done.
		assertEquals(1, mData.getFlagVal(6));
		serve(1);
		assertEquals(1500, GConfig.score);
	}

	@Test
	public void burgerFromTheBoardPaysPriceTipAndMission() {
		mData.setFlag(46, 10); // every guest tips 10%
		mData.setFlag(31, 100); // every burger comes out gold
		start();
		burger();
		serve(1); // not come yet
		assertEquals(0, GConfig.score);
		// The first guest arrives after about a second.
		skip(1100);
		serve(1);
		assertEquals((1500 + 1500) * 110 / 100, GConfig.score); // gold pays twice, then the tip
		assertEquals(1, GConfig.qData.nCurCnt); // quest 1: burger kind 0
		serve(1); // gone, and the board is empty
		// Stays at 3000 * 110 / 100 = 3300; the second serve adds nothing.
		assertEquals(3300, GConfig.score);
	}

	@Test
	public void drinkFromTheStationAndFriesFromTheSaveBox() {
		mData.setFlag(11, 1); // cola
		mData.setFlag(14, 1); // fries
		mData.setFlag(20, 1);
		mData.setFlag(25, 2);
		start();
		burger();
		touch(33, 664); // beverage tab, cola dispenser
		touch(217, 587);
		touch(92, 601); // fries tab, fryer
		touch(234, 515);
		// 2.5 s of play for the fryer to finish.
		run(2500);
		touch(200, 625); // the fries from the fryer's box to the save box
		assertEquals(6, GConfig.boxDataList.get(0).nIdx);
		serve(1);
		// Burger, drink and fries pay 1500 each.
		assertEquals(1500 + 1500 + 1500, GConfig.score);
		// Serving empties the save box entry.
		assertEquals(0, GConfig.boxDataList.get(0).nType);
	}

	@Test
	public void iceCreamFromTheSaveBoxAndFriesFromTheStation() {
		mData.setFlag(16, 1); // soft ice cream
		mData.setFlag(14, 1);
		mData.setFlag(23, 1);
		mData.setFlag(25, 2);
		start();
		burger();
		touch(92, 664); // ice cream tab, soft nozzle
		touch(256, 592);
		touch(92, 601);
		touch(234, 515);
		run(2000); // the fries wait in the fryer's box
		touch(92, 664);
		touch(256, 592); // done: to the save box
		assertEquals(4, GConfig.boxDataList.get(0).nIdx);
		serve(1);
		assertEquals(1500 + 1500 + 1500, GConfig.score);
		assertEquals(0, GConfig.boxDataList.get(0).nType);
	}

	@Test
	public void saveBoxStoresPagesAndDiscards() {
		mData.setFlag(27, 12); // twelve places, two pages
		start();
		for (int i = 0; i < 13; i++) {
			burger();
			touch(61, 449); // the burger to the save box
		}
		// The first twelve entries hold burgers; the 13th finds the save box full.
		for (int i = 0; i < 12; i++) assertEquals(8, GConfig.boxDataList.get(i).nIdx);
		assertEquals(0, GConfig.boxDataList.get(12).nType); // the 13th stays on the board

		touch(62, 560); // save box tab
		touch(61, 457); // page 2
		touch(183, 452); // its first place: entry 9
		// Tapping a stored place discards it: entry 9 is emptied while entry 0 still holds its
		// burger.
		assertEquals(0, GConfig.boxDataList.get(9).nType);
		assertEquals(1, GConfig.boxDataList.get(0).nType);
		touch(61, 457); // page 1
		touch(183, 452);
		assertEquals(0, GConfig.boxDataList.get(0).nType);
		assertEquals(1, GConfig.boxDataList.get(1).nType);
	}

	@Test
	public void feverFromServedGuestsEndsWithItsScore() {
		mData.setFlag(33, 40); // 50 gauge points a guest: fever at the second
		mData.setFlag(45, 2); // two seconds of fever
		start();
		burger();
		skip(1100);
		serve(1);
		assertFalse(GConfig.bFeverMode);
		burger();
		// Four seconds let the second guest arrive at slot 2.
		skip(4000);
		serve(2);
		assertTrue(GConfig.bFeverMode);
		assertTrue(GConfig.bPause);
		skip(1200); // the banner drops, the layer fades in
		for (int i = 0; i < 20; i++) touch(240, 683); // 5 taps a layer of {7, 4, 1}, 5 to serve
		runUntil(() -> !GConfig.bFeverMode);
		assertEquals(3000 + 1500, GConfig.score);
		// The fever's end lifts the pause.
		assertFalse(GConfig.bPause);
	}

	@Test
	public void eachFeverStartsANewBurger() {
		mData.setFlag(33, 90); // every served guest starts a fever
		mData.setFlag(45, 2);
		start();
		burger();
		skip(1100);
		serve(1);
		skip(1200);
		// Seven taps leave the fever burger unfinished. The next fever must start over rather than
		// continue it.
		for (int i = 0; i < 7; i++) touch(240, 683); // a layer and two taps
		runUntil(() -> !GConfig.bFeverMode);
		burger();
		skip(4000);
		serve(2);
		assertTrue(GConfig.bFeverMode);
		skip(1200);
		for (int i = 0; i < 15; i++) touch(240, 683); // the three layers: built, not served
		runUntil(() -> !GConfig.bFeverMode);
		// Neither fever burger is served, so only the two guests' 1500 each count.
		assertEquals(1500 + 1500, GConfig.score);
	}
}

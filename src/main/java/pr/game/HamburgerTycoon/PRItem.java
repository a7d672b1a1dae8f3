/*
 * Integer keys for item counts kept through DataMgr.getItem and setItem; MainActivity uses
 * ITEM_GOLD as the gold balance. The keys are distinct but skip 7 to 15, 18 and 19.
 */
package pr.game.HamburgerTycoon;

class PRItem{
	public static final int ITEM_GOLD = 1;
	public static final int ITEM_STAR = 2;
	public static final int ITEM_EXP_B = 3;
	public static final int ITEM_SCORE_B = 4;
	public static final int ITEM_SUPERSTAR = 5;
	public static final int ITEM_GOLD_BURGER = 6;
	public static final int ITEM_IN_CHAIR = 16;
	public static final int ITEM_IN_TABLE = 17;
	public static final int ITEM_DISH_STUFF = 20;
	public static final int ITEM_TIME = 21;
	public static final int ITEM_GOLD_BURGER_P = 22;
	
	public static final int ITEM_AUTO_COLA = 23;
	public static final int ITEM_AUTO_SPRITE = 24;
	public static final int ITEM_AUTO_FANTA = 25;
	public static final int ITEM_AUTO_SOFTICE = 26;
	public static final int ITEM_AUTO_OREO = 27;
}

/*
 * Holds one savebox slot: a content type from the TYPE_NONE, TYPE_BURGER and TYPE_BEVER constants,
 * a gold flag, and an index of -1 when unset; a new instance starts empty.
 */
package pr.game.HamburgerTycoon;

class SaveboxData {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_BURGER = 1;
	public static final int TYPE_BEVER = 2;
	int nType = TYPE_NONE;
	boolean isGold = false;
	int nIdx = -1;
	
	public SaveboxData() {
		nType = TYPE_NONE;
		isGold = false;
		nIdx = -1;
	}
}

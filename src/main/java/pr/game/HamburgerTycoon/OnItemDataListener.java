/*
 * Callback that receives an int flag together with an ItemData result.
 */
package pr.game.HamburgerTycoon;

interface OnItemDataListener{
	public void onResult(int flag, ItemData item);
}

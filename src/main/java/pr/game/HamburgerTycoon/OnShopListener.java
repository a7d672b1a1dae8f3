/*
 * Callback run when a shop popup reports a result; MainActivity refreshes the gold text in it.
 */
package pr.game.HamburgerTycoon;

interface OnShopListener{
	public void onResult();
}

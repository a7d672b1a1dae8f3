package pr.game.HamburgerTycoon;

/**
 * Callback that receives an index together with a total count.
 */
interface OnIdxListener{
	public void onResult(int idx, int total);
}

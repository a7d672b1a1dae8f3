package pr.game.HamburgerTycoon;

/**
 * Callback that receives a ServerErr code together with an index.
 */
interface OnIdxListener{
	public void onResult(int nErrCode, int nIdx);
}

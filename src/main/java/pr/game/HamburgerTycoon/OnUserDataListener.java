package pr.game.HamburgerTycoon;

/**
 * Callback that receives an index together with a single user.
 */
interface OnUserDataListener{
	public void onResult(int idx, UserData user);
}

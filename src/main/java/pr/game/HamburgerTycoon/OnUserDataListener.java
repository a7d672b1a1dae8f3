package pr.game.HamburgerTycoon;

/**
 * Callback that receives a ServerErr code together with a single user.
 */
interface OnUserDataListener{
	public void onResult(int nErrCode, UserData user);
}

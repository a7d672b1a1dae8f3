package pr.game.HamburgerTycoon;

import java.util.ArrayList;

/**
 * Callback that receives a ServerErr code together with a list of users.
 */
interface OnTitleByIdxListener{
	public void onResult(int nErrCode, ArrayList<UserData> list);
}

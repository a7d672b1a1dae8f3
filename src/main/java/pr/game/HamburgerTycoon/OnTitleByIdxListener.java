package pr.game.HamburgerTycoon;

import java.util.ArrayList;

/**
 * Callback that receives an index together with a list of users.
 */
interface OnTitleByIdxListener{
	public void onResult(int idx, ArrayList<UserData> list);
}

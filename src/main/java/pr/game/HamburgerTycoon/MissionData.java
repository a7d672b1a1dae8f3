/*
 * Plain data holder of three int fields, with no behavior.
 */
package pr.game.HamburgerTycoon;

class MissionData{
	int nType;
	int nAmount;
	int nClearCnt;
}

/*
 * Plain data holder of five int fields, with no behavior.
 */
package pr.game.HamburgerTycoon;

class QuestData{
	int nMissionType;
	int nMissionCnt;
	int nCurCnt;
	int nRewardType;
	int nIdx;
}

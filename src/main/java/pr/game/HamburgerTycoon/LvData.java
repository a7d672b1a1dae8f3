package pr.game.HamburgerTycoon;

/**
 * Level entry found by experience.
 */
class LvData
{
	int nLv; //경험치 --> 레벨
	int nPercent; //만족도 레벨 --> % 
}

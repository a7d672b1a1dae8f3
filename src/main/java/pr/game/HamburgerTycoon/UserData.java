/*
 * Mutable player record that XmlParser fills field by field.
 */
package pr.game.HamburgerTycoon;

class UserData {
	String sID;
	String sDeviceId;
	int nScore;
	int nHiScore;
	int nExp;
	int nRank;
	int nToday;
}

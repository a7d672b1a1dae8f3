/*
 * Plain record of a title, body, price and id, with no behavior.
 */
package pr.game.HamburgerTycoon;

class bookData {
	String sTitle;
	String sBody;
	int nPrice;
	int nId;
}

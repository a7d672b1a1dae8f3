/*
 * Holds one guest's order: burger, fries and beverage indexes, where -1 means none, gold flags for
 * burger and fries, and the price; init restores these start values so the object can be reused.
 */
package pr.game.HamburgerTycoon;

class GuestOrder
{
	int nBurgerIdx = -1;
	boolean bIsBurgerGold = false;
	
	int nFrenchIdx = -1;
	boolean bIsFrenchGold = false;
	
	int nBeverageIdx = -1;
	
	int nPrice = 0;
	
	public GuestOrder()
	{
	}
	
	public void init()
	{
		nBurgerIdx = -1;
		bIsBurgerGold = false;
		
		nFrenchIdx = -1;
		bIsFrenchGold = false;
		
		nBeverageIdx = -1;
		nPrice = 0;
	}
}

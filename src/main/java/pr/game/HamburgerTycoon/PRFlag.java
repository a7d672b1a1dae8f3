/*
 * Integer keys for the flag values stored through DataMgr.getFlagVal and setFlag, running from 1
 * to 47 with no gaps or repeats. Only the key numbers are defined here; what each stored value
 * means is set by the code that reads and writes it.
 */
package pr.game.HamburgerTycoon;

class PRFlag{
	public static final int PLAY_DAYS = 1;
	public static final int KAS_ONE = 2;
	/**
	 * MainActivity treats BGM and SOUND as on only when their value is exactly 1, and REVIEW_ONE
	 * stays 0 until the review reward is paid, after which it is 1.
	 */
	public static final int REVIEW_ONE = 3;
	public static final int BGM = 4;
	public static final int SOUND = 5;
		public static final int TUTORIAL_BURGER = 6;
		public static final int TUTORIAL_BEVERAGE = 7;
		public static final int TUTORIAL_ICECREAM = 8;
	public static final int TUTORIAL_FRENCH = 9;
	
	public static final int IS_FIRST = 10;	
	public static final int OPEN_COLA = 11;
	public static final int OPEN_SPRITE = 12;
	public static final int OPEN_FANTA = 13;
	public static final int OPEN_FRENCH = 14;
	public static final int OPEN_ONIONRING = 15;
	public static final int OPEN_ICECREAM = 16;
	public static final int OPEN_OREO = 17;
	
	public static final int OPEN_BURGER_CNT = 18;
	
	public static final int GAME_TIME = 19;
	public static final int COLA_TIME = 20;
	public static final int SPRITE_TIME = 21;
	public static final int FANTA_TIME = 22;
	public static final int SOFT_TIME = 23;
	public static final int OREO_TIME = 24;
	public static final int FRENCH_TIME = 25;
	public static final int ONION_TIME = 26;
	public static final int SAVEBOX_MAX = 27;
	public static final int FRENCHBOX_MAX = 28;
	public static final int COMING_GUEST = 29;
	public static final int GUEST_WAIT_TIME = 30;	
	public static final int GOLD_PERCENT = 31;
	public static final int GUEST_MAX = 32;
	
	public static final int FEVER_INCOME = 33;	
	public static final int GUEST_TIP1 = 34;
	public static final int GUEST_TIP2 = 35;
	public static final int GUEST_TIP3 = 36;
	public static final int GUEST_TIP4 = 37;
	public static final int GUEST_TIP5 = 38;
	public static final int GUEST_TIP6 = 39;
	public static final int GUEST_TIP7 = 40;
	public static final int GUEST_TIP8 = 41;
	public static final int GUEST_TIP9 = 42;
	public static final int GUEST_TIP10 = 43;	
	public static final int OPEN_DAY = 44;
	public static final int FEVER_TIME = 45;
	public static final int GUEST_TIP = 46;
	public static final int NATION = 47;
}

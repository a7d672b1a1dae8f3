package pr.game.HamburgerTycoon;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Game globals shared by the screens, and the money and level helpers.
 */
public class PR {
	public static final String PACKAGE_NAME = "pr.game.HamburgerTycoon";
	public static final String AD_ADMOB = "YOUR_ADMOB_BANNER_ID";
	public static final String AD_ADAM = "YOUR_ADAM_CLIENT_ID";

	/**
	 * This is read once when the class loads, so a locale change while the app runs is not seen
	 * here.
	 */
	public static String languages = Locale.getDefault().getLanguage();
	public static String KOREAN = "ko";

	public static boolean bLoading = true;	// 로딩 점 애니메이션
	public static boolean bBonus = false;	// 오늘 첫 접속 보너스

	public static UserData pUser = null;
	public static ArrayList<UserData> pRanking = null;
	public static ItemData pItems = null;

	/**
	 * Experience needed for each level (index 0 is Lv 1); the last entry is where experience stops
	 * growing.
	 */
	static final int[] LV_EXP = {
		0, 300, 2200, 7300, 17400,						// Lv 1-5
		34000, 58700, 93300, 139200, 198200,			// Lv 6-10
		271900, 361900, 469900, 597400, 746100,			// Lv 11-15
		917700, 1113800, 1335900, 1585800, 1865100,		// Lv 16-20
		2175300, 2518200, 2895300, 3308400, 3758900,	// Lv 21-25
		4248600, 4779100, 5352100, 5969000, 6631700,	// Lv 26-30
		7341700, 8100600, 8910000, 9771700, 10687300,	// Lv 31-35
		11658300, 12686400, 13773200, 14920400, 16129600,	// Lv 36-40
		17402400, 18740500, 20145500, 21619000, 23162600,	// Lv 41-45
		24778100, 26466900, 28230800, 30071400, 31990300,	// Lv 46-50
	};

	/**
	 * One badge per five levels: Lv 1-4 lv1, Lv 5-9 lv2, ..., Lv 45-49 lv10, Lv 50 lv11.
	 */
	static final int[] LV_RES = {
		R.drawable.lv1, R.drawable.lv2, R.drawable.lv3, R.drawable.lv4, R.drawable.lv5, R.drawable.lv6,
		R.drawable.lv7, R.drawable.lv8, R.drawable.lv9, R.drawable.lv10, R.drawable.lv11
	};

	public static void setUser(UserData data) {
		pUser = data;
	}

	public static void setRanking(ArrayList<UserData> list) {
		pRanking = list;
	}

	public static DataMgr getDataMgr(Context context) {
		return new DataMgr(context);
	}

	/**
	 * 1234567 -> "1,234,567"; only ASCII digits and commas, since the ranking draws each character
	 * as an image.
	 */
	public static String getMoneyComma(long nMoney) {
		return String.format(Locale.US, "%,d", nMoney);
	}

	public static LvData getLvData(int nExp) {
		LvData data = new LvData();
		// The loop searches down for the highest level whose threshold nExp reaches; below 300 it
		// stops at index 0, Lv 1.
		int i = LV_EXP.length - 1;
		while( i > 0 && nExp < LV_EXP[i] )
			i--;
		data.nLv = i + 1;
		if( i == LV_EXP.length - 1 ){
			// From 31990300 on, Lv 50 shows as full.
			data.nPercent = 100;
		}else{
			// Example: 5000 exp is Lv 3, and (5000 - 2200) × 100 / (7300 - 2200) = 54 percent. The
			// long cast keeps the product from overflowing int near the top (about 30 million ×
			// 100).
			data.nPercent = (int)((long)(nExp - LV_EXP[i]) * 100 / (LV_EXP[i + 1] - LV_EXP[i]));
		}
		return data;
	}

	public static int getLvRes(int nExp) {
		return getRankLvRes(getLvData(nExp).nLv);
	}

	/**
	 * Badge of a level (ranking rows carry the level, not the experience).
	 */
	public static int getRankLvRes(int nLv) {
		// Lv 4 gives index 0, Lv 5 index 1 and Lv 50 index 10; levels outside the table clamp to
		// the first or last badge.
		int i = Math.max(0, Math.min(nLv / 5, LV_RES.length - 1));
		return LV_RES[i];
	}

	/**
	 * Store page of the app, opened for a review.
	 */
	public static String getTalkString() {
		return "market://details?id=" + PACKAGE_NAME;
	}
}

// Stand-in for TNK's session: a points balance that starts at 0; ad lists and interstitials show nothing.
package com.tnkfactory.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TnkSession {
	private static int sPoints = 0;

	/**
	 * Only a test calls this: the points the TNK server holds for this user.
	 */
	public static void setPoints(int points) {
		sPoints = points;
	}

	public static void applicationStarted(Activity act) {
	}

	// no installs were made through the ad list, so none is paid for
	public static void requestPayForInstalls(Activity act, boolean showProgress, ServiceCallback callback) {
		answer(act, callback, null);
	}

	public static void queryPoint(Activity act, boolean showProgress, ServiceCallback callback) {
		answer(act, callback, Integer.valueOf(sPoints));
	}

	/**
	 * Takes out the whole balance and answers the amount taken.
	 */
	public static void withdrawPoints(Activity act, String description, boolean showProgress, ServiceCallback callback) {
		int nPoints = sPoints;
		sPoints = 0;
		answer(act, callback, Integer.valueOf(nPoints));
	}

	public static void showAdList(Activity act, String title) {
	}

	public static void prepareInterstitialAd(Activity act, String placement) {
	}

	public static void showInterstitialAd(Activity act) {
	}

	private static void answer(final Activity act, final ServiceCallback callback, final Object result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onReturn(act, result);
			}
		});
	}
}

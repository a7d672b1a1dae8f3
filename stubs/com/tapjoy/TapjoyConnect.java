// Stand-in for Tapjoy's connection: a points balance that starts at 0; no offer wall opens.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class TapjoyConnect {
	static final String CURRENCY = "points";

	private static TapjoyConnect sInstance = null;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int mPoints = 0;
	private TapjoyEarnedPointsNotifier mEarnedNotifier = null;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, final TapjoyConnectNotifier notifier) {
		if (sInstance == null) {
			sInstance = new TapjoyConnect();
		}
		sInstance.mHandler.post(new Runnable() {
			public void run() {
				notifier.connectSuccess();
			}
		});
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return sInstance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		mEarnedNotifier = notifier;
	}

	// no offer wall opens here, so there are no view events to report
	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
	}

	/**
	 * Only a test calls this: points earned on the offer wall.
	 */
	public void earnTapPoints(int amount) {
		mPoints += amount;
		if (mEarnedNotifier != null) {
			mEarnedNotifier.earnedTapPoints(amount);
		}
	}

	public void getTapPoints(final TapjoyNotifier notifier) {
		final int nTotal = mPoints;
		mHandler.post(new Runnable() {
			public void run() {
				notifier.getUpdatePoints(CURRENCY, nTotal);
			}
		});
	}

	public void spendTapPoints(final int amount, final TapjoySpendPointsNotifier notifier) {
		final boolean bOk = amount > 0 && amount <= mPoints;
		if (bOk) {
			mPoints -= amount;
		}
		final int nTotal = mPoints;
		mHandler.post(new Runnable() {
			public void run() {
				if (bOk) {
					notifier.getSpendPointsResponse(CURRENCY, nTotal);
				} else {
					notifier.getSpendPointsResponseFailed("balance too low");
				}
			}
		});
	}

	public void showOffers() {
	}
}

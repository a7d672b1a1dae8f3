// Stand-in for the store's in-app billing service: it charges nothing, so purchases fail unless a test pays.
package billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BillingHelper {
	public interface OnSetupFinishedListener {
		void onSetupFinished(boolean bOk);
	}

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(boolean bPaid, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(boolean bOk, Purchase purchase);
	}

	public static class Purchase {
		private final String mSku;

		Purchase(String sku) {
			mSku = sku;
		}

		public String getSku() {
			return mSku;
		}
	}

	private static boolean sPayNext = false;

	/**
	 * Only a test calls this: the store charges the next purchase.
	 */
	public static void payNextPurchase() {
		sPayNext = true;
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Purchase> mOwned = new ArrayList<Purchase>();
	private boolean mSetupDone = false;
	private boolean mDisposed = false;

	public void startSetup(final OnSetupFinishedListener listener) {
		mSetupDone = true;
		post(new Runnable() {
			public void run() {
				listener.onSetupFinished(true);
			}
		});
	}

	/**
	 * No store screen opens here, so the answer comes back at once: unpaid unless a test paid.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			final OnPurchaseFinishedListener listener, String payload) {
		final Purchase purchase = (mSetupDone && sPayNext) ? new Purchase(sku) : null;
		sPayNext = false;
		if (purchase != null) {
			mOwned.add(purchase);
		}
		post(new Runnable() {
			public void run() {
				listener.onPurchaseFinished(purchase != null, purchase);
			}
		});
	}

	/**
	 * No store screen was started, so no activity result belongs to a purchase.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/**
	 * Uses up an owned purchase so the same item can be bought again; fails for one not owned.
	 */
	public void consume(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final boolean bOk = mOwned.remove(purchase);
		post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(bOk, purchase);
			}
		});
	}

	public void dispose() {
		mDisposed = true;
		mSetupDone = false;
		mOwned.clear();
	}

	// answers on the main looper; none after dispose
	private void post(final Runnable r) {
		mHandler.post(new Runnable() {
			public void run() {
				if (!mDisposed) {
					r.run();
				}
			}
		});
	}
}

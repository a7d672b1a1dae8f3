// Stand-in for Google Mobile Ads' banner view: an empty view of the ad's size that reports loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize = null;
	private AdListener mAdListener = null;
	private boolean mDestroyed = false;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
		requestLayout();
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!mDestroyed && mAdListener != null) {
					mAdListener.onAdLoaded();
				}
			}
		});
	}

	public void destroy() {
		mDestroyed = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mAdSize == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (mAdSize.mWidth * density), widthMeasureSpec),
				resolveSize((int) (mAdSize.mHeight * density), heightMeasureSpec));
	}
}

// Stand-in for Daum Ad@m's banner view: an empty view that fails only when it has no client id.
package net.daum.adam.publisher;

import android.content.Context;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends View {
	public interface OnAdFailedListener {
		void OnAdFailed(AdError error, String message);
	}

	public enum AnimationType {
		NONE
	}

	private OnAdFailedListener mFailedListener = null;
	private String mClientId = null;

	public AdView(Context context) {
		super(context);
	}

	public void setOnAdFailedListener(OnAdFailedListener listener) {
		mFailedListener = listener;
	}

	public void setClientId(String clientId) {
		mClientId = clientId;
	}

	public void setRequestInterval(int seconds) {
	}

	public void setAnimationType(AnimationType type) {
	}

	public void destroy() {
		mFailedListener = null;
	}

	// the first request goes out once the view is shown
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if ((mClientId == null || mClientId.length() == 0) && mFailedListener != null) {
			post(new Runnable() {
				public void run() {
					if (mFailedListener != null) {
						mFailedListener.OnAdFailed(AdError.NO_CLIENT_ID, "no client id");
					}
				}
			});
		}
	}
}

// Stand-in for the Kakao link SDK's app-action builder: the execute parameters per platform.
package com.kakao;

import android.net.Uri;

public class AppActionBuilder {
	public enum DEVICE_TYPE {
		PHONE
	}

	private final Uri.Builder mParams = new Uri.Builder();

	public AppActionBuilder setAndroidExecuteURLParam(String param) {
		mParams.appendQueryParameter("android", param);
		return this;
	}

	public AppActionBuilder setIOSExecuteURLParam(String param, DEVICE_TYPE deviceType) {
		mParams.appendQueryParameter("ios_" + deviceType.name().toLowerCase(), param);
		return this;
	}

	/**
	 * The parameters as an encoded query string.
	 */
	public String build() {
		return mParams.build().getEncodedQuery();
	}
}

// Stand-in for the Kakao link SDK's message builder: text and app button as a query string.
package com.kakao;

import android.net.Uri;

public class KakaoTalkLinkMessageBuilder {
	private final Uri.Builder mMessage = new Uri.Builder();

	KakaoTalkLinkMessageBuilder() {
	}

	public void addText(String text) throws KakaoParameterException {
		if (text == null || text.length() == 0) {
			throw new KakaoParameterException("text is empty");
		}
		mMessage.appendQueryParameter("text", text);
	}

	public void addAppButton(String label, String appAction) {
		mMessage.appendQueryParameter("button", label);
		mMessage.appendQueryParameter("action", appAction);
	}

	public String build() {
		return mMessage.build().getEncodedQuery();
	}
}

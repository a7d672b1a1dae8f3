// Stand-in for the Kakao link SDK: sends a message by opening a kakaolink:// link in KakaoTalk.
package com.kakao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class KakaoLink {
	private KakaoLink() {
	}

	public static KakaoLink getKakaoLink(Context context) {
		return new KakaoLink();
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder();
	}

	/**
	 * Without KakaoTalk installed nothing is sent.
	 */
	public void sendMessage(String message, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://send?" + message));
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		}
	}
}

/*
 * getLink wraps a Context, isAvailableIntent asks the package manager whether any activity answers
 * the link, and openKakaoLink builds the link with its query values and starts it. Checking first
 * avoids startActivity throwing ActivityNotFoundException when nothing handles the intent.
 */
package pr.lib.prapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts to the story app through its storylink://posting link.
 */
public class StoryLink
{
	static final String STORY_LINK = "storylink://posting";

	private Context mContext = null;

	private StoryLink(Context context) {
		mContext = context;
	}

	public static StoryLink getLink(Context context) {
		return new StoryLink(context);
	}

	/**
	 * True when some installed app handles the story link.
	 */
	public boolean isAvailableIntent() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORY_LINK));
		// MATCH_DEFAULT_ONLY keeps only activities that an implicit startActivity can reach.
		return !mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public void openKakaoLink(Activity act, String post, String appId, String appVer, String appName,
			String encoding, Map<String, Object> urlInfoAndroid) {
		try {
			// Each value is URL-encoded with the charset named by encoding, so with "UTF-8" a post
			// "a b&c" becomes "a+b%26c"; the map is sent as its JSON text.
			String url = STORY_LINK + "?post=" + URLEncoder.encode(post, encoding)
					+ "&appid=" + URLEncoder.encode(appId, encoding)
					+ "&appver=" + URLEncoder.encode(appVer, encoding)
					+ "&appname=" + URLEncoder.encode(appName, encoding)
					+ "&urlinfo=" + URLEncoder.encode(new JSONObject(urlInfoAndroid).toString(), encoding);
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name only prints the trace, and no activity starts.
			e.printStackTrace();
		}
	}
}

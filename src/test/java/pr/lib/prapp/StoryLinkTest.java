package pr.lib.prapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Hashtable;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StoryLinkTest {

	@Test
	public void postsOnlyWhenAStoryAppIsInstalled() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		StoryLink link = StoryLink.getLink(act.getApplicationContext());
		assertFalse(link.isAvailableIntent());

		ResolveInfo story = new ResolveInfo();
		story.activityInfo = new ActivityInfo();
		story.activityInfo.packageName = "story.app";
		story.activityInfo.name = "story.app.Post";
		shadowOf(act.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("storylink://posting")), story);
		assertTrue(link.isAvailableIntent());

		Map<String, Object> urlInfo = new Hashtable<String, Object>();
		urlInfo.put("type", "article");
		urlInfo.put("imageurl", new String[]{ "http://cdn.example/icon.png" });
		link.openKakaoLink(act, "Fries & burgers\n\nhttps://x.example/?id=1", "pr.game.HamburgerTycoon", "1.0", "Name", "UTF-8", urlInfo);

		Uri sent = shadowOf(act).getNextStartedActivity().getData();
		assertEquals("storylink", sent.getScheme());
		assertEquals("Fries & burgers\n\nhttps://x.example/?id=1", sent.getQueryParameter("post"));
		assertEquals("1.0", sent.getQueryParameter("appver"));
		JSONObject info = new JSONObject(sent.getQueryParameter("urlinfo"));
		assertEquals("http://cdn.example/icon.png", info.getJSONArray("imageurl").getString(0));
	}
}

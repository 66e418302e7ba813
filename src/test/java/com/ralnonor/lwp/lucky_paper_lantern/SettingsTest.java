/*
 * Robolectric tests of the settings screen. Each test reruns WallpaperTest's reset and opens
 * LanternSettings. It then either changes list preferences and checks the renderer after a frame,
 * or clicks the information preferences and checks the intent they start.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import static com.ralnonor.lwp.lucky_paper_lantern.WallpaperTest.frames;
import static com.ralnonor.lwp.lucky_paper_lantern.WallpaperTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;

import com.a.a.ag;
import com.a.a.at;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opens the settings screen as the wallpaper picker does and uses its preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	LanternSettings activity;

	@Before
	public void setUp() throws Exception {
		// Clears the shared texture store and the renderer's static instance, so nothing from
		// another test remains.
		new WallpaperTest().setUp();
		// setup() takes the activity through create, start and resume, so the preferences from the
		// XML exist before find is called.
		activity = Robolectric.buildActivity(LanternSettings.class).setup().get();
	}

	Preference find(String key) {
		Preference preference = activity.findPreference(key);
		assertNotNull(key, preference);
		return preference;
	}

	@Test
	public void everyChoiceInTheScreenReachesTheRenderer() throws Exception {
		find("randomWriting");
		find("randomColor");
		find("bgScroll");
		LanternWallpaperEngine engine = WallpaperTest.start();
		// Each lamp, word and background of the lists loads a texture of its own.
		for (String key : new String[] { "lamp", "word", "background" }) {
			// Starts at null, so the first entry only has to load some texture; each later entry
			// must load bytes unlike the entry before it.
			byte[] before = null;
			for (CharSequence value : ((ListPreference) find(key)).getEntryValues()) {
				((ListPreference) find(key)).setValue(value.toString());
				// setValue has already saved the value; one frame lets the renderer read it and
				// load the texture.
				frames(1);
				byte[] now = at.a().textures.get(key + "_tex").data;
				assertFalse(key + " " + value, Arrays.equals(before, now));
				before = now;
			}
		}
		((ListPreference) find("lampColor")).setValue("3107839");
		frames(1);
		// 3107839 is 0x2F6BFF in decimal, that is red 47, green 107 and blue 255; getInt succeeds
		// only because LampColorPreference saved an int rather than the string.
		assertEquals(0x2F6BFF, activity.getPreferenceManager().getSharedPreferences().getInt("lampColor", 0));
		WallpaperTest.assertColor(47, 107, 255, ((ag) get(engine.renderer, "lamp")).color);
	}

	Intent click(String key) {
		Preference preference = find(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		// Returns and removes the oldest intent the activity started, so each click's intent is
		// read once.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Only the web address has an app that can open it. */
	Intent clickWithWebOnly(String key, String web) {
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// With activity checking on, starting an intent that no activity resolves throws
		// ActivityNotFoundException. Only the web address resolves, to the browser registered
		// above, so the listener's fallback runs.
		shadowOf(activity.getApplication()).checkActivities(true);
		return click(key);
	}

	@Test
	public void shareSendsTheStoreLinkThroughAChooser() {
		Intent chooser = click("share");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("A paper lantern live wallpaper: https://play.google.com/store/apps/details?id="
				+ "com.ralnonor.lwp.lucky_paper_lantern", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void otherAppsOpensTheStoreOrItsWebPage() {
		assertEquals("market://search?q=pub:example_studio", click("otherApps").getDataString());
		String web = "https://play.google.com/store/search?q=pub:example_studio";
		assertEquals(web, clickWithWebOnly("otherApps", web).getDataString());
	}

	@Test
	public void followOpensTheTwitterAppOrTheWebProfile() {
		assertEquals("twitter://user?screen_name=example_studio", click("follow").getDataString());
		String web = "https://twitter.com/example_studio";
		assertEquals(web, clickWithWebOnly("follow", web).getDataString());
	}
}

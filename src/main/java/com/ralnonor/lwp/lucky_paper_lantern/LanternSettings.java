/*
 * Builds the settings screen from R.xml.settings; the preferences defined there store their own
 * values, so no code here handles changes.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The wallpaper's settings screen; it saves to the default shared preferences the renderer reads. */
public class LanternSettings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}

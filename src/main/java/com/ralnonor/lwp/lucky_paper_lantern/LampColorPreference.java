/*
 * Stores a list preference's choice as an int: the decimal entry value is parsed on save and
 * written back as a decimal string on load, so the list still matches its entry.
 */
package com.ralnonor.lwp.lucky_paper_lantern;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** A list of named lamp colours that saves the chosen colour as an int (0xRRGGBB). */
public class LampColorPreference extends ListPreference {
	public LampColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean persistString(String value) {
		return persistInt(Integer.parseInt(value));
	}

	@Override
	protected String getPersistedString(String defaultReturnValue) {
		// With nothing saved, the caller's default is returned instead of "0".
		if (!shouldPersist() || !getSharedPreferences().contains(getKey())) {
			return defaultReturnValue;
		}
		return String.valueOf(getPersistedInt(0));
	}
}

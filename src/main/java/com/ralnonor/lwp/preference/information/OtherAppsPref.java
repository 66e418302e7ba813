/*
 * A settings entry that keeps its inflation Context and attaches a click listener holding a
 * reference back to itself.
 */
package com.ralnonor.lwp.preference.information;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class OtherAppsPref extends Preference {
  Context     context;
  
  
  public OtherAppsPref(Context context, AttributeSet attrs) {
    super(context,attrs);
    this.context = context;

    setOnPreferenceClickListener(new OtherAppsClickListener(this));

  }

}

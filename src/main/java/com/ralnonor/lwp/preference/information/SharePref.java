/*
 * A settings entry that keeps its inflation Context and passes itself to a share click listener
 * set in the constructor.
 */
package com.ralnonor.lwp.preference.information;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class SharePref extends Preference {
  Context     context;
  
  
  public SharePref(Context context, AttributeSet attrs) {
    super(context,attrs);
    this.context = context;

    setOnPreferenceClickListener(new ShareClickListener(this));

  }

}

/*
 * A settings entry whose stored Context its click listener reads to start the Twitter profile
 * view.
 */
package com.ralnonor.lwp.preference.information;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class TwitterFollowPref extends Preference {
  Context     context;
  
  
  public TwitterFollowPref(Context context, AttributeSet attrs) {
    super(context,attrs);
    this.context = context;

    setOnPreferenceClickListener(new TwitterFollowClickListener(this));

  }

}

/*
 * Shares a plain-text message through the system chooser; the text is the share_text resource
 * formatted with this app's package name, so the link follows whatever package is installed.
 */
package com.ralnonor.lwp.preference.information;

import android.content.Intent;
import android.preference.Preference;

import com.ralnonor.lwp.lucky_paper_lantern.R;

class ShareClickListener  implements Preference.OnPreferenceClickListener {

  final SharePref  pref;

  ShareClickListener(SharePref pref) {
    this.pref = pref;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {

    // A text with the app's store link, sent through a chooser
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, pref.context.getString(R.string.share_text, pref.context.getPackageName()));
    // The chooser asks the user for the target app each time rather than using a default app.
    pref.context.startActivity(Intent.createChooser(intent, pref.context.getString(R.string.share_title)));

    // False reports the click as not handled.
    return false;
  }
}

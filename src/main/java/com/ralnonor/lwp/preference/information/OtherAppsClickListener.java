/*
 * Opens the publisher's page in the store app through its market scheme and, when starting that
 * throws, opens the store's web address in a browser instead.
 */
package com.ralnonor.lwp.preference.information;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class OtherAppsClickListener  implements Preference.OnPreferenceClickListener {

  final OtherAppsPref  pref;

  OtherAppsClickListener(OtherAppsPref pref) {
    this.pref = pref;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {

    Intent intent = new Intent(Intent.ACTION_VIEW);

    // Try the store app first, fall back to the store's web page
    try{
      intent.setData(Uri.parse("market://search?q=pub:example_studio"));
      // With no app for the market scheme, startActivity throws ActivityNotFoundException, and the
      // catch turns that into the web fallback.
      pref.context.startActivity(intent);
    } catch (Exception e) {
      intent.setData(Uri.parse("https://play.google.com/store/search?q=pub:example_studio"));
      pref.context.startActivity(intent);
    }

    // False reports the click as not handled.
    return false;
  }
}

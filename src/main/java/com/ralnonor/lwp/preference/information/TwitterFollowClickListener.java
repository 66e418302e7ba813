/*
 * Opens a Twitter profile when the follow preference is clicked, starting the activity through the
 * Context stored on that preference.
 */
package com.ralnonor.lwp.preference.information;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class TwitterFollowClickListener  implements Preference.OnPreferenceClickListener {

  final TwitterFollowPref  pref;
  
    
  TwitterFollowClickListener(TwitterFollowPref pref) {
    this.pref = pref;
  }
  

  @Override
  public boolean onPreferenceClick(Preference preference) {

    Intent intent = new Intent(Intent.ACTION_VIEW);

    // Try the Twitter app first, fall back to the web profile
    try{
      intent.setData(Uri.parse("twitter://user?screen_name=example_studio"));
      // This throws if no installed app handles the twitter scheme; the catch then reuses the same
      // intent with the web address.
      pref.context.startActivity(intent);
    } catch (Exception e) {
      intent.setData(Uri.parse("https://twitter.com/example_studio"));
      pref.context.startActivity(intent);
    }


    // Returning false tells the preference framework the click was not handled.
    return false;
  }

    
}

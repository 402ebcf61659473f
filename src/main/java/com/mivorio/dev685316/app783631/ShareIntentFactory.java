package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.content.Intent;

public final class ShareIntentFactory {
  private ShareIntentFactory() {}

  /**
   * A "share using" chooser for a text that names the app and links to its store page.
   */
  public static Intent createShareIntent(Activity activity) {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text,
        activity.getString(R.string.app_name), activity.getPackageName()));
    return Intent.createChooser(sendIntent, activity.getString(R.string.share_using));
  }
}

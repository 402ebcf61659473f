/*
 * Starts the given intent from the given activity in a single call, so callers do not touch
 * startActivity themselves.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter {
  private ActivityStarter() {}

  public static void start(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }
}

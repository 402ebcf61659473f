/*
 * Shared handler for the Up arrow; a true result tells onOptionsItemSelected that the item was
 * consumed.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.view.MenuItem;

public final class MenuActionHandler {
  private MenuActionHandler() {}

  /**
   * Claims Up, which finishes the screen; other items are left to the caller.
   */
  public static boolean handleOptionsItem(Activity activity, MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      activity.finish();
      return true;
    }
    return false;
  }
}

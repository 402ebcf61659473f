/*
 * Asks the package manager whether any activity answers an intent, so callers can offer wallpaper
 * and set-as actions only where the device can serve them.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.content.Intent;

public final class DeviceHelper {
  private DeviceHelper() {}

  /**
   * Whether some app takes an image through ACTION_ATTACH_DATA ("set as").
   */
  public static boolean isAttachDataSupported() {
    return isHandled(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
  }

  /**
   * Whether the device has its own wallpaper picker.
   */
  public static boolean hasCustomWallpaperHandler() {
    return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
  }

  public static void openCustomWallpaperHandler(Activity activity) {
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }

  private static boolean isHandled(Intent intent) {
    // Uses the context stored by MivorioApplication.onCreate, so it must run after that; flags 0
    // matches every activity, not only those in the default category.
    return !MivorioApplication.getAppContext().getPackageManager()
        .queryIntentActivities(intent, 0).isEmpty();
  }
}

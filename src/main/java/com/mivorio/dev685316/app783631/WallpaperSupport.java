/*
 * Checks the wallpaper manager's two switches, but only on API levels that have them.
 */
package com.mivorio.dev685316.app783631;

import android.app.WallpaperManager;
import android.os.Build;

public final class WallpaperSupport {
  private WallpaperSupport() {}

  /**
   * True where the device has no wallpaper or does not let this app set one.
   */
  public static boolean isDisabled() {
    // Below Android M the check is skipped and wallpaper always counts as enabled.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getAppContext());
    // isSetWallpaperAllowed exists only from N on, so on M isWallpaperSupported alone decides.
    return !manager.isWallpaperSupported()
        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !manager.isSetWallpaperAllowed());
  }
}

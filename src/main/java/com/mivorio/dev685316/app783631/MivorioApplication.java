/*
 * Keeps the application context in a static for helpers that have no context of their own, and
 * starts the analytics agent with the key from resources when the process starts.
 */
package com.mivorio.dev685316.app783631;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;

public class MivorioApplication extends Application {
  private static Context appContext;

  public static Context getAppContext() {
    return appContext;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first, because DeviceHelper and WallpaperSupport read it; it stays null until this runs.
    appContext = getApplicationContext();
    // The listener reports the launch once the analytics session is up.
    new FlurryAgent.Builder()
        .withListener(new FlurrySessionListener())
        .build(this, getString(R.string.flurry_api_key));
  }
}

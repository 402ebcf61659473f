package com.mivorio.dev685316.app783631;

import android.app.Application;
import android.content.Context;

public class MivorioApplication extends Application {
  private static Context appContext;

  public static Context getAppContext() {
    return appContext;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = getApplicationContext();
    // The listener reports the launch once the analytics session is up.
    com.flurry.android.a.a(this, new FlurryTracker$1());
  }
}

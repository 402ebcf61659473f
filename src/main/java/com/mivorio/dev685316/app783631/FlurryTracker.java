/*
 * Static helpers around FlurryAgent: two methods log events tagged with this app's package name,
 * one ends the session with the application context, and one reports whether a session is active.
 */
package com.mivorio.dev685316.app783631;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public final class FlurryTracker {
  private static final String BANNER_AD_EVENT = "banner_ad";

  private static final String PAGE_VIEW_EVENT = "page_view";

  public static boolean isFlurryReady() {
    return FlurryAgent.isSessionActive();
  }

  public static void endSession() {
    // Each method does nothing unless a session is active.
    if (FlurryAgent.isSessionActive()) {
      FlurryAgent.onEndSession(MivorioApplication.getAppContext());
    }
  }

  public static void logBannerAd() {
    if (FlurryAgent.isSessionActive()) {
      // A new map is built on every call, and the package name is a fixed literal rather than read
      // from the context.
      final Map<String, String> extraParams = new HashMap<String, String>();
      extraParams.put("package_name",
                      "com.mivorio.dev685316.app783631");
      FlurryAgent.logEvent(BANNER_AD_EVENT, extraParams);
    }
  }

  public static void logPageView(final String className) {
    if (FlurryAgent.isSessionActive()) {
      final Map<String, String> extraParams = new HashMap<String, String>();
      extraParams.put("package_name",
                      "com.mivorio.dev685316.app783631");
      // A null or empty class name leaves out activity_type, so the event then carries only
      // package_name.
      if (className != null && !className.equals("")) {
        extraParams.put("activity_type", className);
      }
      FlurryAgent.logEvent(PAGE_VIEW_EVENT, extraParams);
    }
  }
}

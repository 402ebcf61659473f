/*
 * Reports each analytics session start as an app_launch event tagged with the package name; the
 * agent built in MivorioApplication calls onSessionStarted once its session is up.
 */
package com.mivorio.dev685316.app783631;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class FlurrySessionListener implements FlurryAgentListener {
  @Override
  public final void onSessionStarted() {
    // The package name is sent twice: as a pair, then again inside the app_launch parameters.
    FlurryAgent.addSessionProperty("package_name",
                  "com.mivorio.dev685316.app783631");

    final Map<String, String> extraParams = new HashMap<String, String>();
    extraParams.put("package_name",
                    "com.mivorio.dev685316.app783631");
    FlurryAgent.logEvent("app_launch", extraParams);
  }
}

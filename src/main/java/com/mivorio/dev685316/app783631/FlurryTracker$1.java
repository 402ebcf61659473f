package com.mivorio.dev685316.app783631;

import java.util.HashMap;
import java.util.Map;

final class FlurryTracker$1 implements com.flurry.android.b {
  @Override
  public final void a() {
    // The package name is sent twice: as a pair, then again inside the app_launch parameters.
    com.flurry.android.a.a("package_name",
                  "com.mivorio.dev685316.app783631");

    final Map<String, String> extraParams = new HashMap<String, String>();
    extraParams.put("package_name",
                    "com.mivorio.dev685316.app783631");
    com.flurry.android.a.a("app_launch", extraParams);
  }
}

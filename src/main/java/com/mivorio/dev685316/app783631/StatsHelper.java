/*
 * A singleton with no state; getInstance ignores its context and always returns the same instance.
 */
package com.mivorio.dev685316.app783631;

import android.content.Context;

public final class StatsHelper {
  /**
   * Holder defers construction until INSTANCE is first read; class initialisation makes that
   * thread-safe.
   */
  static final class InstanceHolder {
    public static final StatsHelper INSTANCE = new StatsHelper();
  }

  /**
   * Private, so InstanceHolder is the only place an instance is created.
   */
  private StatsHelper() {}

  /**
   * The one instance, handed to each photo page.
   */
  public static StatsHelper getInstance(Context context) {
    return InstanceHolder.INSTANCE;
  }
}

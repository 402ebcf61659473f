/*
 * AdStrategy that declines everything: isSupported and canShow return false, showAd returns false
 * without adding to the container, and getAdCount reports zero ads.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdTracker extends AdStrategy {
  @Override
  protected final boolean isSupported() {
    return false;
  }

  @Override
  protected final boolean canShow(Activity activity, View view) {
    return false;
  }

  @Override
  public final boolean showAd(Activity activity, ViewGroup adContainer,
                              int position) {
    return false;
  }

  @Override
  protected final int getAdCount() {
    return 0;
  }
}

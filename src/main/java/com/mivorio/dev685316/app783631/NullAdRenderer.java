/*
 * AdStrategy with nothing to render: showAd returns false and ignores its arguments, getAdCount
 * gives zero, and isSupported and canShow both return false for any input.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdRenderer extends AdStrategy {
  @Override
  public final boolean showAd(Activity activity, ViewGroup adContainer,
                              int position) {
    return false;
  }
  @Override
  protected final int getAdCount() {
    return 0;
  }
  @Override
  protected final boolean isSupported() {
    return false;
  }
  @Override
  protected final boolean canShow(Activity activity, View view) {
    return false;
  }
}

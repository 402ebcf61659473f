/*
 * Inert AdStrategy whose four overrides all answer no: the ad count is zero, support and canShow
 * are false, and showAd returns false, leaving the container untouched.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdPolicy extends AdStrategy {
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
  @Override
  public final boolean showAd(Activity activity, ViewGroup adContainer,
                              int position) {
    return false;
  }
}

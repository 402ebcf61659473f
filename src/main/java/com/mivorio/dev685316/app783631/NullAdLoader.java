/*
 * AdStrategy that never offers an ad: it reports zero ads, claims no support, refuses every
 * activity and view, and showAd returns false without touching the container or position.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdLoader extends AdStrategy {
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

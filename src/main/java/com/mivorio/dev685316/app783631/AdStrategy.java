/*
 * AdManager holds one subclass per role and calls each for a single method: isSupported on the
 * loader, canShow on the policy, showAd on the renderer and getAdCount on the tracker.
 */
package com.mivorio.dev685316.app783631;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One part of the ad flow, as AdManager asks it: supported at all, allowed in this view, shown
 * into the container, and the count of ads so far.
 */
public abstract class AdStrategy {
  protected abstract boolean isSupported();

  protected abstract boolean canShow(Activity activity, View view);

  public abstract boolean showAd(Activity activity, ViewGroup adContainer, int position);

  protected abstract int getAdCount();
}

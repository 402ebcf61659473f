/*
 * Decides whether an ad slot gets an ad by asking four fixed strategies in turn, and logs a banner
 * view only when one is actually shown. show() short-circuits left to right: a null layout, a
 * screen with ads off, an unsupported loader or a refusing policy stops before the renderer is
 * asked. The renderer's answer is the only result, and it receives the tracker's ad count as its
 * position.
 */
package com.mivorio.dev685316.app783631;

import android.widget.LinearLayout;

/**
 * Ads go through the project's own NullAd* strategies; no ad network is part of this build, so a
 * slot stays empty.
 */
public final class AdManager {
  /**
   * The four strategies are created once at class load and shared by every screen.
   */
  private static final AdStrategy loader = new NullAdLoader();
  private static final AdStrategy policy = new NullAdPolicy();
  private static final AdStrategy renderer = new NullAdRenderer();
  private static final AdStrategy tracker = new NullAdTracker();

  private AdManager() {}

  public static void showContentAd(MivorioActivity activity, LinearLayout adLayout) {
    show(activity, adLayout);
  }

  public static void loadBanner(MivorioActivity activity, LinearLayout adLayout,
                                MivorioActivity.AdSettings.Placement placement) {
    if (show(activity, adLayout)) {
      FlurryTracker.logBannerAd();
    }
  }

  private static boolean show(MivorioActivity activity, LinearLayout adLayout) {
    return adLayout != null && activity.isAdsEnabled() && loader.isSupported()
        && policy.canShow(activity, adLayout)
        && renderer.showAd(activity, adLayout, tracker.getAdCount());
  }

  /**
   * Interstitials would be timed from here; with no ad network there is none to time.
   */
  public static void onActivityCreated() {
  }

  /**
   * Also empty, so callers may report an interstitial's end without any effect.
   */
  public static void onInterstitialDone() {
  }
}

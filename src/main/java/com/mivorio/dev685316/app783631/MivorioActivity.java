/*
 * Applies the theme before the base onCreate builds the window, then initActivity fills in the
 * layout, title and Up arrow from the subclass's answers and logs a page view. Subclasses supply
 * the layout, title, type and ad switch, and may mark themselves as detail screens. initActivity
 * is not called from onCreate here; a subclass has to call it after onCreate, as
 * MivorioRecyclerActivity does.
 */
package com.mivorio.dev685316.app783631;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: theme, layout, title, Up on detail screens and the page view.
 */
public abstract class MivorioActivity extends AppCompatActivity {

  /**
   * Whether a screen shows ads from the given network; "none" means no ads.
   */
  public static class AdSettings {
    public enum Placement {
      CONTENT
    }

    public boolean isEnabled(Context context, String adNetwork) {
      // Any network name other than "none", null included, counts as enabled; the context is never
      // consulted.
      return !"none".equals(adNetwork);
    }
  }

  /**
   * Class names of the app's activities, relative to the package.
   */
  public abstract String[] getActivityClassNames();

  protected abstract void setContentLayout();

  protected abstract String getActivityType();

  protected abstract String getActivityTitle();

  protected abstract boolean isAdsEnabled();

  protected boolean isDetailActivity() {
    return false;
  }

  protected boolean isDrawerEnabled() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // getThemeResId() may swap the manifest's theme, so it is applied before the window exists.
    setTheme(getThemeResId());
    super.onCreate(savedInstanceState);
  }

  protected void initActivity() {
    setContentLayout();
    setTitle(getActivityTitle());
    ActionBar actionBar = getSupportActionBar();
    // Up is shown only on detail screens, and only when the theme provides an action bar at all.
    if (actionBar != null && isDetailActivity()) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // Logged each time initActivity runs, using the subclass's type as the page name.
    FlurryTracker.logPageView(getActivityType());
  }
}

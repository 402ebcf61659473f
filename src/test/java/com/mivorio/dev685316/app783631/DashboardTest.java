/*
 * Tests the dashboard screen, the analytics launch events and the interstitial continue modes
 * under Robolectric. Dashboard is a test subclass of DashboardActivity whose static hideBar flag
 * is read while it is being created, so each test sets it before building. RecordingFlurryAgent
 * replaces the agent's static methods only in the test that names it in @Config. runs() drives
 * InterstitialHelperBase directly, through a stub whose getState returns the mode under test.
 */
package com.mivorio.dev685316.app783631;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

  /**
   * A DashboardActivity with fixed answers for the tests, showing the photo index layout.
   */
  public static class Dashboard extends DashboardActivity {
    /**
     * Static, so it can be set before Robolectric constructs the activity; both tests assign it
     * first, since a value left by the other test would carry over.
     */
    static boolean hideBar;

    @Override
    protected boolean hidesActionBar() {
      return hideBar;
    }

    @Override
    protected boolean showsContentAd() {
      return true;
    }

    @Override
    public String[] getActivityClassNames() {
      // This class's own name sits at index 1, the value the shown-bar test expects for menuIndex.
      return new String[] {"Gallery146067", "DashboardTest$Dashboard"};
    }

    @Override
    protected void setContentLayout() {
      setContentView(R.layout.photo_index_main);
    }

    @Override
    protected String getActivityType() {
      return "Dashboard";
    }

    @Override
    protected String getActivityTitle() {
      return "Dashboard";
    }

    @Override
    protected boolean isAdsEnabled() {
      return true;
    }
  }

  @Test
  public void dashboardSharesTheAppAndUpFinishesIt() {
    Dashboard.hideBar = false;
    Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
    assertEquals(1, dashboard.menuIndex);
    assertTrue(dashboard.getSupportActionBar().isShowing());
    // Ads are enabled and a content ad is requested, yet the slot stays empty because no ad
    // network renders into it.
    assertEquals(0, ((LinearLayout) dashboard.findViewById(R.id.contentAdLayout)).getChildCount());

    // MenuBuilder gives onCreateOptionsMenu a real menu to inflate into, which the test can then
    // search by id.
    Menu menu = new MenuBuilder(dashboard);
    dashboard.onCreateOptionsMenu(menu);
    MenuItem share = menu.findItem(R.id.share);
    assertEquals("Share", share.getTitle().toString());
    assertTrue(dashboard.onOptionsItemSelected(share));
    // The started activity is the chooser; the send intent is carried in its EXTRA_INTENT.
    Intent send = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    // The expected text is the app name followed by the store link built from the package name.
    assertEquals("Photo Gallery: https://play.google.com/store/apps/details?id=com.mivorio.dev685316.app783631",
        send.getStringExtra(Intent.EXTRA_TEXT));

    // The dashboard does not claim captions, so false comes back and the screen stays open.
    assertFalse(dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
    assertFalse(dashboard.isFinishing());
    // Up is claimed, and isFinishing turns true immediately after finish(), before any lifecycle
    // step runs.
    assertTrue(dashboard.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    assertTrue(dashboard.isFinishing());
  }

  @Test
  public void aDashboardThatHidesItsBarHidesIt() {
    Dashboard.hideBar = true;
    Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
    assertFalse(dashboard.getSupportActionBar().isShowing());
    // With the bar hidden, menuIndex stays at -1.
    assertEquals(-1, dashboard.menuIndex);
  }

  /** Records what the app hands to the analytics agent. */
  @Implements(FlurryAgent.class)
  public static class RecordingFlurryAgent {
    /**
     * Static and shared across tests, so the recording test clears it before starting.
     */
    static final List<String> calls = new ArrayList<String>();

    @Implementation
    protected static void addSessionProperty(String name, String value) {
      calls.add(name + "=" + value);
    }

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String event, Map<String, String> params) {
      // The map's toString becomes part of the line: one entry prints as {package_name=...}, which
      // is the form the launch assertion matches.
      calls.add("event " + event + " " + params);
      return FlurryEventRecordStatus.kFlurryEventRecorded;
    }
  }

  /**
   * Matches substrings, so one recorded line can satisfy several checks.
   */
  private static boolean logged(String text) {
    for (String call : RecordingFlurryAgent.calls) {
      if (call.contains(text)) {
        return true;
      }
    }
    return false;
  }

  @Test
  @Config(shadows = RecordingFlurryAgent.class)
  public void theFirstScreenStartsTheSessionThatLogsTheLaunchAndEachPageView() throws Exception {
    RecordingFlurryAgent.calls.clear();
    LaunchApp.startLauncher();
    // The agent starts the session in the background, then calls the listener on the main thread.
    for (int i = 0; i < 200 && !logged("event app_launch"); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(FlurryTracker.isFlurryReady());
    assertTrue(logged("package_name=com.mivorio.dev685316.app783631"));
    assertTrue(logged("event app_launch {package_name=com.mivorio.dev685316.app783631}"));
    // These two come from the page view that the launcher screen logs as it is created.
    assertTrue(logged("event page_view"));
    assertTrue(logged("activity_type=Photo Index"));
  }

  /**
   * getState returns the mode the stub was built with, and loaded decides both isLoaded and
   * whether show succeeds.
   */
  private static final class Interstitial extends InterstitialHelperBase {
    private final int mode;
    private final boolean loaded;

    Interstitial(int mode, boolean loaded) {
      this.mode = mode;
      this.loaded = loaded;
    }

    @Override
    protected int getState() {
      return mode;
    }

    @Override
    protected boolean isEnabled() {
      return true;
    }

    @Override
    protected boolean isLoaded() {
      return loaded;
    }

    @Override
    protected void load() {
    }

    @Override
    protected boolean show(Activity activity) {
      return loaded;
    }
  }

  /** How often the pending action ran after requestShow and then the ad's callbacks. */
  private static int runs(int mode, boolean loaded, String... callbacks) {
    // A one-element array, because the anonymous Runnable can only change the contents of a final
    // variable.
    final int[] count = {0};
    Interstitial ad = new Interstitial(mode, loaded);
    ad.requestShow(new Runnable() {
      @Override
      public void run() {
        count[0]++;
      }
    });
    for (String callback : callbacks) {
      // Any callback name other than "dismissed" is delivered as a failure.
      if (callback.equals("dismissed")) {
        ad.onAdDismissed();
      } else {
        ad.onAdFailed();
      }
    }
    return count[0];
  }

  @Test
  public void requestShowRunsThePendingActionOnceWhenItsContinueModeSays() {
    // IMMEDIATE runs the action at once, and the later dismissal does not run it again.
    assertEquals(1, runs(ContinueMode.IMMEDIATE, false, "dismissed"));
    // With nothing loaded, even ON_DISMISS runs the action straight away.
    assertEquals(1, runs(ContinueMode.ON_DISMISS, false));
    // ON_SHOW runs the action when the ad shows; the dismissal adds no second run.
    assertEquals(1, runs(ContinueMode.ON_SHOW, true, "dismissed"));
    // ON_DISMISS with a shown ad waits, so with no callback the action never runs.
    assertEquals(0, runs(ContinueMode.ON_DISMISS, true));
    // The dismissal runs the action once, and the failure that follows does not repeat it.
    assertEquals(1, runs(ContinueMode.ON_DISMISS, true, "dismissed", "failed"));
    // Under ON_DISMISS a failure alone never runs the action.
    assertEquals(0, runs(ContinueMode.ON_DISMISS, true, "failed"));
    // ON_DISMISS_OR_FAILURE runs the action on the failure and then ignores the dismissal.
    assertEquals(1, runs(ContinueMode.ON_DISMISS_OR_FAILURE, true, "failed", "dismissed"));
  }
}

/*
 * Tests the gallery flow end to end under Robolectric: the launcher's photo index, tapping a cell
 * to open the viewer, and the viewer's caption toggle. openCell2 and page are shared helpers that
 * ShareTest uses too. openCell2 checks the intent produced by the tap before building the viewer
 * from it, then idles so pages and thumbnails finish loading. page reaches a fragment's view
 * through the adapter's weak references, so it works only while that fragment is still alive.
 */
package com.mivorio.dev685316.app783631;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

  @Test
  public void launcherShowsTheIndexWithOneLoadedThumbnailPerEntry() throws Exception {
    Activity index = LaunchApp.startLauncher();
    assertTrue(index instanceof Gallery146067);
    assertEquals("Photo Gallery", index.getTitle().toString());
    // Expects one visible cell and one decoded thumbnail per entry, so every entry has to fit on
    // the first screen.
    int entries = index.getResources().getStringArray(R.array.Gallery146067_photo_index_files).length;
    assertEquals(entries, ((RecyclerView) index.findViewById(R.id.recycler)).getChildCount());
    assertEquals(entries, LaunchApp.thumbnailsShown(index));
  }

  /** Opens the photo at cell 2 of the index, as a tap does. */
  static ActivityController<Gallery146067_Content> openCell2() throws Exception {
    Activity index = LaunchApp.startLauncher();
    ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(2).performClick();
    Intent started = shadowOf(index).getNextStartedActivity();
    assertEquals(Gallery146067_Content.class.getName(), started.getComponent().getClassName());
    // Positions are zero-based: the third cell opens position 2.
    assertEquals(2, started.getIntExtra("index_position", -1));
    ActivityController<Gallery146067_Content> viewer =
        Robolectric.buildActivity(Gallery146067_Content.class, started).setup();
    LaunchApp.idle();
    return viewer;
  }

  static View page(Gallery146067_Content viewer, int position) {
    return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
  }

  @Test
  public void tappingACellOpensTheViewerAtThatPhoto() throws Exception {
    Gallery146067_Content viewer = openCell2().get();
    assertEquals(2, viewer.viewPager.getCurrentItem());
    // The viewer holds three pages, one per photo, and opens on the last of them.
    assertEquals(3, viewer.pagerAdapter.getCount());
    // The viewer runs with its own detail theme, applied before creation.
    assertEquals(R.style.DetailOverrides_PinnedNoImage, viewer.getThemeResId());
    assertNotNull(((ImageView) page(viewer, 2).findViewById(R.id.photo)).getDrawable());
    assertEquals("Blue", ((TextView) page(viewer, 2).findViewById(R.id.title)).getText().toString());
    assertEquals("A plain blue photo.",
        ((TextView) page(viewer, 2).findViewById(R.id.caption)).getText().toString());

    // false skips the scroll animation so the page is current at once; idling then lets its
    // fragment build its view.
    viewer.viewPager.setCurrentItem(0, false);
    LaunchApp.idle();
    assertEquals("Red", ((TextView) page(viewer, 0).findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void captionsOptionHidesCaptionsAndTheChoiceSurvivesRecreation() throws Exception {
    ActivityController<Gallery146067_Content> controller = openCell2();
    shadowOf(controller.get()).clickMenuItem(R.id.captions);
    assertEquals(View.INVISIBLE, page(controller.get(), 2).findViewById(R.id.caption).getVisibility());
    // Page 1 is hidden too, so the toggle also reaches neighbouring pages that the pager has
    // already built.
    assertEquals(View.INVISIBLE, page(controller.get(), 1).findViewById(R.id.caption).getVisibility());

    // recreate destroys and rebuilds the activity, so the hidden captions must be restored from
    // saved state.
    controller.recreate();
    LaunchApp.idle();
    assertEquals(View.INVISIBLE, page(controller.get(), 2).findViewById(R.id.caption).getVisibility());

    // A second click turns the captions back on.
    shadowOf(controller.get()).clickMenuItem(R.id.captions);
    assertEquals(View.VISIBLE, page(controller.get(), 2).findViewById(R.id.caption).getVisibility());
  }
}

/*
 * Tests photo sharing from the index and the viewer, and the content provider that serves shared
 * photos to other apps. sharedStream takes a started chooser, checks that it wraps an image/jpeg
 * ACTION_SEND, and returns the stream URI as text. Each URI names a photo by its asset path under
 * the provider's authority, so reading it through the provider must give the same bytes as opening
 * the asset directly. contextItem and readAll come from WallpaperTest.
 */
package com.mivorio.dev685316.app783631;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
  private static final String PROVIDER =
      "content://com.mivorio.dev685316.app783631.provider.FileAssetProvider/";
  private static final String PHOTOS = "Gallery146067/gallery_783631_685316_146067/";

  /** The stream of the ACTION_SEND chooser that the activity started last. */
  private static String sharedStream(Activity activity) {
    // getNextStartedActivity removes the intent it returns, so each call inspects a share that no
    // earlier check has used.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());
    return send.getParcelableExtra(Intent.EXTRA_STREAM).toString();
  }

  @Test
  public void indexLongPressSharesThatPhoto() throws Exception {
    Activity index = LaunchApp.startLauncher();
    index.onContextItemSelected(WallpaperTest.contextItem(3, 1));
    // Photo files are numbered from 1, so photo_2.jpg is the second entry.
    assertEquals(PROVIDER + PHOTOS + "photo_2.jpg", sharedStream(index));
  }

  @Test
  public void viewerSharesTheCurrentPhotoFromItsOptionAndItsLongPressMenu() throws Exception {
    Gallery146067_Content viewer = GalleryTest.openCell2().get();
    shadowOf(viewer).clickMenuItem(R.id.share);
    // The viewer opened at position 2 shares photo_3.jpg, the third file.
    assertEquals(PROVIDER + PHOTOS + "photo_3.jpg", sharedStream(viewer));

    // Long-clickable because the fragment registered the photo for the context menu.
    assertTrue(GalleryTest.page(viewer, 2).findViewById(R.id.photo).isLongClickable());
    viewer.onContextItemSelected(WallpaperTest.contextItem(3, 0));
    assertEquals(PROVIDER + PHOTOS + "photo_3.jpg", sharedStream(viewer));
  }

  @Test
  public void anotherAppReadsTheSharedPhotoThroughTheProvider() throws Exception {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    Uri uri = Uri.parse(PROVIDER + PHOTOS + "photo_3.jpg");
    byte[] photo = WallpaperTest.readAll(RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + "photo_3.jpg"));

    // query answers with a single OpenableColumns row that describes the asset.
    Cursor cursor = resolver.query(uri, null, null, null, null);
    assertTrue(cursor.moveToFirst());
    assertEquals("photo_3.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
    assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
    assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
    assertEquals("image/jpeg", resolver.getType(uri));
    assertArrayEquals(photo, WallpaperTest.readAll(resolver.openInputStream(uri)));
    assertArrayEquals(photo, WallpaperTest.readAll(
        resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()));
  }

  @Test
  public void anUnknownAssetHasNoSizeAndCannotBeOpened() throws Exception {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    Uri uri = Uri.parse(PROVIDER + PHOTOS + "missing.jpg");
    // For a missing asset the cursor has no SIZE column, so getColumnIndex returns -1.
    assertEquals(-1, resolver.query(uri, null, null, null, null).getColumnIndex(OpenableColumns.SIZE));
    try {
      resolver.openAssetFileDescriptor(uri, "r");
      fail();
    } catch (FileNotFoundException e) {
      // The exact message is compared, full URI included.
      assertEquals("Unable to open file " + uri, e.getMessage());
    }
  }
}

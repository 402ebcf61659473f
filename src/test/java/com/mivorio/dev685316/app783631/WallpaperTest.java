/*
 * Robolectric tests of exporting photo 3 as a wallpaper. The photo is copied from assets into a
 * Pictures subfolder and offered through a chooser with an attach-data intent. The tests also
 * cover the storage-permission request with its optional rationale dialog, and the fallback that
 * sets the system wallpaper directly and confirms it with a single toast. The helpers build menu
 * items, read streams fully, grant storage and locate exported files, while
 * assertExportedAndOffered checks the copy and the intent together.
 */
package com.mivorio.dev685316.app783631;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
  private static final String PHOTO_3 = "Gallery146067/gallery_783631_685316_146067/photo_3.jpg";

  /**
   * Builds a bare menu item with a group and id so onContextItemSelected can be driven without
   * inflating a real context menu.
   */
  static MenuItem contextItem(int group, int id) {
    RoboMenuItem item = new RoboMenuItem(id);
    item.setGroupId(group);
    return item;
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    // The stream is read in chunks of up to 8192 bytes until read returns -1, and the helper
    // closes it afterwards.
    for (int length; (length = in.read(buffer)) != -1; ) {
      out.write(buffer, 0, length);
    }
    in.close();
    return out.toByteArray();
  }

  private static void grantStorage() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /**
   * Resolves to Pictures/Rabbids Wallpaper/name on public external storage.
   */
  private static File exported(String name) {
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "Rabbids Wallpaper/" + name);
  }

  /** Photo 3 was copied to Pictures under that name and offered to a "set as" chooser. */
  private static void assertExportedAndOffered(Activity activity, String name) throws IOException {
    // The exported file must match the asset byte for byte.
    assertArrayEquals(readAll(activity.getAssets().open(PHOTO_3)), Files.readAllBytes(exported(name).toPath()));

    // getNextStartedActivity removes the intent from the queue, so each call to this helper
    // inspects a newly started chooser.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    assertEquals("image/*", attach.getType());
    // The data must be a MediaStore images content URI, so the export has to be reached through
    // the media store.
    assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    // Checks the read-grant bit in the flags mask so the receiving app can open the URI.
    assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }

  @Test
  public void indexLongPressExportsThePhotoAndOffersItEachTimeUnderANewName() throws Exception {
    grantStorage();
    Activity index = LaunchApp.startLauncher();
    index.onContextItemSelected(contextItem(1, 2));
    assertExportedAndOffered(index, "wallpaper.jpg");
    // A second export leaves the first file in place and takes the next name, wallpaper1.jpg.
    index.onContextItemSelected(contextItem(1, 2));
    assertExportedAndOffered(index, "wallpaper1.jpg");
  }

  @Test
  public void viewerAsksForStorageFirstAndAGrantCarriesOnWhileADenialDoesNothing() throws Exception {
    Gallery146067_Content viewer = GalleryTest.openCell2().get();
    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
    // Request code 2 is the code passed back into onRequestPermissionsResult below.
    assertEquals(2, request.requestCode);
    // Drains the started-activity queue so the later null check sees only activities started after
    // the result.
    shadowOf(viewer).getNextStartedActivity();

    // After a denial, no file is written and nothing is started.
    viewer.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
    assertFalse(exported("wallpaper.jpg").exists());
    assertNull(shadowOf(viewer).getNextStartedActivity());

    // The shadow grant is applied before the granted result is delivered, so the permission state
    // agrees with the result.
    grantStorage();
    viewer.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    assertExportedAndOffered(viewer, "wallpaper.jpg");
  }

  @Test
  public void indexExplainsBeforeAskingWhereAndroidWantsARationaleAndAGrantCarriesOnWithThatPhoto() throws Exception {
    Activity index = LaunchApp.startLauncher();
    shadowOf(index.getPackageManager())
        .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
    index.onContextItemSelected(contextItem(1, 2));
    assertNull(shadowOf(index).getLastRequestedPermission());

    Dialog dialog = ShadowDialog.getLatestDialog();
    ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work posted by the button click before the request is inspected.
    LaunchApp.idle();
    ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
    assertEquals(2, request.requestCode);
    shadowOf(index).getNextStartedActivity();

    grantStorage();
    // The grant carries on with the photo chosen before the dialog, so photo 3 is still expected.
    index.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    assertExportedAndOffered(index, "wallpaper.jpg");
  }

  @Test
  public void whereNoAppTakesThePhotoItBecomesTheWallpaperAndOneToastSaysSo() throws Exception {
    grantStorage();
    Activity viewer = GalleryTest.openCell2().get();
    // With activity checking on, starting an intent that nothing resolves fails, which drives the
    // code to set the wallpaper itself.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    viewer.onContextItemSelected(contextItem(1, 0));
    assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));

    // Two change broadcasts must still yield exactly one toast.
    viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    LaunchApp.idle();
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
  }
}

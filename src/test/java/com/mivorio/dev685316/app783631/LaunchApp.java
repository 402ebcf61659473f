/*
 * Shared launch helpers for the Robolectric tests, plus one test that renders the launcher screen
 * to a file. startLauncher resolves the launcher activity through the package manager, builds it
 * with the intent the system would send, and then calls idle so that thumbnail tasks on background
 * threads can post their results. Native graphics mode makes drawing the decor view produce real
 * pixels in the PNG.
 */
package com.mivorio.dev685316.app783631;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here: `mvn -B test -Dtest=LaunchApp` starts the
 * launcher activity that the manifest names, prints its title and thumbnail count and draws the
 * screen to target/launch.png. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

  /** Starts the MAIN/LAUNCHER activity of this package and lets its thumbnails load. */
  static Activity startLauncher() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context.getPackageName());
    // A null result would mean no launcher entry, and the next line would then throw a
    // NullPointerException.
    ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
    // The component is set on the intent as well, so the activity receives the intent the system
    // launcher would send.
    intent.setClassName(context, launcher.activityInfo.name);
    Activity activity = Robolectric.buildActivity(
        Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    idle();
    return activity;
  }

  /** Runs the main looper until work done on other threads has come back to it. */
  static void idle() throws InterruptedException {
    // Four rounds of idle followed by a 100 ms sleep give background tasks about 400 ms; the final
    // idle delivers anything they posted during the last sleep.
    for (int i = 0; i < 4; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  static int thumbnailsShown(Activity activity) {
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
    int shown = 0;
    for (int i = 0; i < grid.getChildCount(); i++) {
      if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
        shown++;
      }
    }
    return shown;
  }

  @Test
  public void launch() throws Exception {
    Activity activity = startLauncher();
    System.out.println("Screen: " + activity.getTitle() + ", thumbnails shown: " + thumbnailsShown(activity));
    View decor = activity.getWindow().getDecorView();
    // The decor must already be laid out; a width or height of 0 makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The relative path resolves against the working directory, so target/ must already exist
    // there.
    FileOutputStream out = new FileOutputStream("target/launch.png");
    try {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    } finally {
      out.close();
    }
    System.out.println("Screen drawn to target/launch.png");
  }
}

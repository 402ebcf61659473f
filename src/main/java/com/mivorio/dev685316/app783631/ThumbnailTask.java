/*
 * Works in three steps: the constructor captures the view's resources and the shared cache,
 * doInBackground opens and decodes the asset and stores the drawable in ThumbnailCache, and
 * onPostExecute hands it to the view on the main thread. A failed open or decode yields null, so
 * nothing is cached and the view is left as it is.
 */
package com.mivorio.dev685316.app783631;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes one thumbnail asset off the main thread and caches it. The view gets it only while its
 * tag still names this asset, since a recycled view may be waiting for another one by then.
 */
public final class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable> {
  private final WeakReference<ImageView> viewRef;
  private final Resources resources;
  private final ThumbnailCache cache;
  private final String assetPath;

  public ThumbnailTask(ImageView view, String assetPath) {
    // Weak, so a task that outlives its screen does not keep the view alive.
    this.viewRef = new WeakReference<ImageView>(view);
    this.resources = view.getResources();
    this.cache = ThumbnailCache.getInstance(view.getContext());
    this.assetPath = assetPath;
  }

  @Override
  protected BitmapDrawable doInBackground(Void... params) {
    try {
      InputStream in = resources.getAssets().open(assetPath);
      try {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) {
          return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        // Cached even when the view has moved on to another asset, so the next request for this
        // path is a hit.
        cache.put(assetPath, drawable);
        return drawable;
      } finally {
        in.close();
      }
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(BitmapDrawable drawable) {
    ImageView view = viewRef.get();
    if (drawable != null && view != null && assetPath.equals(view.getTag())) {
      view.setImageDrawable(drawable);
      // With the tag cleared, a later task for the same path will not set the image on this view
      // again.
      view.setTag(null);
    }
  }
}

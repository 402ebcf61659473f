/*
 * Keeps up to 64 decoded thumbnails keyed by asset path, evicting the least recently used. On a
 * miss getDrawable starts the given ThumbnailTask, which decodes the asset and puts the result
 * back here through put.
 */
package com.mivorio.dev685316.app783631;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;

public final class ThumbnailCache {
  /**
   * Instance is built lazily and thread-safely on first access to the holder.
   */
  static final class InstanceHolder {
    public static final ThumbnailCache INSTANCE = new ThumbnailCache();
  }

  /**
   * sizeOf is not overridden, so the limit counts entries: 64 drawables whatever their pixel size.
   */
  private final LruCache<String, BitmapDrawable> drawables = new LruCache<String, BitmapDrawable>(64);

  private ThumbnailCache() {}

  public static ThumbnailCache getInstance(Context context) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns the cached thumbnail, or null after starting the task that loads it.
   */
  public BitmapDrawable getDrawable(String assetPath, ThumbnailTask task) {
    BitmapDrawable drawable = drawables.get(assetPath);
    if (drawable == null) {
      // A task can execute only once, so callers pass a fresh one per request; the thread pool
      // lets several thumbnails decode in parallel.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    return drawable;
  }

  void put(String assetPath, BitmapDrawable drawable) {
    drawables.put(assetPath, drawable);
  }
}

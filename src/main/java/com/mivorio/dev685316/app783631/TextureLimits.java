/*
 * Static fields shared across the app; PhotoViewerFragment reads them to cap decoded photo size.
 */
package com.mivorio.dev685316.app783631;

/**
 * The largest bitmap a hardware canvas takes, recorded by MaxTextureSizeLinearLayout; 0 until then.
 */
public final class TextureLimits {
  public static int maxWidth;
  public static int maxHeight;

  private TextureLimits() {}
}

/*
 * Reads a numeric id from the run of digits that ends the app's package name.
 */
package com.mivorio.dev685316.app783631;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppIdProvider {
  private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+)$");

  private AppIdProvider() {}

  /**
   * The number the package name ends with, or -1 when it ends with none.
   */
  public static int getAppId(Context context) {
    Matcher matcher = TRAILING_NUMBER.matcher(context.getPackageName());
    // For a package ending in app783631 the pattern matches 783631; a digit run too long for an
    // int makes parseInt throw NumberFormatException.
    return matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
  }
}

/*
 * A ViewPager that adds one public view field, activeView, which it never sets itself; both
 * constructors only pass through.
 */
package com.mivorio.dev685316.app783631;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PhotoViewPager extends ViewPager {
  public View activeView;

  public PhotoViewPager(Context context) {
    super(context);
  }

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

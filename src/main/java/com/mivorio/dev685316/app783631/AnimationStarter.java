/*
 * Runnable that starts an animation on a view when run, holding the view only through a weak
 * reference so a queued task does not keep it alive.
 */
package com.mivorio.dev685316.app783631;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
  private final WeakReference<View> viewRef;
  private final Animation animation;

  public AnimationStarter(final View view, final Animation animation) {
    this.viewRef = new WeakReference<View>(view);
    this.animation = animation;
  }

  @Override
  public final void run() {
    final View view = viewRef.get();
    // Skips a collected view, a null animation or a GONE view; INVISIBLE views still animate.
    if (view != null && animation != null && view.getVisibility() != View.GONE) {
      view.startAnimation(animation);
    }
  }
}

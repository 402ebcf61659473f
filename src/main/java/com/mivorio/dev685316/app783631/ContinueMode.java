/*
 * Int constants, not an enum, that an InterstitialHelperBase subclass returns from getState to
 * pick its mode.
 */
package com.mivorio.dev685316.app783631;

/**
 * When InterstitialHelperBase runs the action that waits behind an interstitial.
 */
public final class ContinueMode {
  public static final int IMMEDIATE = 0;
  public static final int ON_SHOW = 1;
  public static final int ON_DISMISS = 2;
  public static final int ON_DISMISS_OR_FAILURE = 3;

  private ContinueMode() {}
}

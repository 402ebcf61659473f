package com.mivorio.dev685316.app783631;

public final class Singleton {
  /**
   * Holder defers construction until INSTANCE is first read; class initialisation makes that
   * thread-safe.
   */
  static final class InstanceHolder {
    public static final Singleton INSTANCE = new Singleton();
  }

  private Singleton() {}
}

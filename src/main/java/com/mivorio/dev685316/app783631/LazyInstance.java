package com.mivorio.dev685316.app783631;

public final class LazyInstance {
  /**
   * Instance is built lazily and thread-safely on first access to the holder.
   */
  static final class InstanceHolder {
    public static final LazyInstance INSTANCE = new LazyInstance();
  }

  private LazyInstance() {}
}

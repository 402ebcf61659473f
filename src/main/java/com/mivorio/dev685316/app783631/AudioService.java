/*
 * Holds only the Paused state, and the class itself cannot be instantiated.
 */
package com.mivorio.dev685316.app783631;

/**
 * The states an audio service broadcasts; this app plays no audio.
 */
public final class AudioService {
  public enum State {
    Paused
  }

  private AudioService() {}
}

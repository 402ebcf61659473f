/*
 * Stand-in for the analytics agent's listener (see a.java): told once the session has started.
 */
package com.flurry.android;

public interface b {
  void a();
}

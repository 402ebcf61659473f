/*
 * Stand-in for the analytics agent, which no registry here serves. It keeps the session state and
 * writes each event to android.util.Log under the tag "FlurryAgent"; nothing is sent anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
  private static final String TAG = "FlurryAgent";
  private static boolean sessionActive;

  private a() {}

  /** Starts the session and tells the listener. */
  public static void a(Context context, b listener) {
    sessionActive = true;
    Log.i(TAG, "session started: " + context.getPackageName());
    if (listener != null) {
      listener.a();
    }
  }

  /** Whether a session is active. */
  public static boolean a() {
    return sessionActive;
  }

  /** Ends the session. */
  public static void b() {
    sessionActive = false;
    Log.i(TAG, "session ended");
  }

  /** Records one name and value. */
  public static void a(String name, String value) {
    Log.i(TAG, name + "=" + value);
  }

  /** Logs an event with its parameters. */
  public static void a(String event, Map<String, String> params) {
    Log.i(TAG, "event " + event + " " + params);
  }
}

/*
 * initActivity runs right after the base onCreate, so the theme is already set when the layout
 * inflates.
 */
package com.mivorio.dev685316.app783631;

import android.os.Bundle;

/**
 * Base of the dashboard screens: the layout and title are set as the screen is created.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initActivity();
  }
}

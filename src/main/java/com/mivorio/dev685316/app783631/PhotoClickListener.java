/*
 * Callback that receives the position of the tapped photo in the index.
 */
package com.mivorio.dev685316.app783631;

public interface PhotoClickListener {
  void openPhoto(int position);
}

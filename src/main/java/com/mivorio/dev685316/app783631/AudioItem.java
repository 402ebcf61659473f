package com.mivorio.dev685316.app783631;

import android.os.Parcelable;

/**
 * The item an audio service broadcasts; this app plays no audio and makes none.
 */
public abstract class AudioItem implements Parcelable {
}

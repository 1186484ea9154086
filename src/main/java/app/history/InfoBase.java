/*
 * Shared parcelable supertype for history entries such as DateInfo and MusicInfo.
 */
package app.history;

import android.os.Parcelable;

public abstract class InfoBase implements Parcelable {
}

/*
 * Rebuilds the recording detail screen's navigation arguments from a Bundle, whose one required
 * entry is a non-null Song under the key "song". fromBundle checks that the key exists and reads
 * the entry as Parcelable or Serializable, depending on which one Song implements. It rejects
 * null, so every instance it returns holds a song. equals, hashCode and toString are all based on
 * that song alone.
 */
package app.recording.detail;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import navargs.NavArgsSupport;

import kotlin.jvm.JvmStatic;
import jp.co.renbezo.karaokejoysound.ui.data.Song;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;
public final class RecordingDetailFragmentArgs implements NavArgs {
    public final Song song;

    public RecordingDetailFragmentArgs(Song song2) {
        this.song = song2;
    }

    @JvmStatic
    public static final RecordingDetailFragmentArgs fromBundle(Bundle bundle) {
        Object valueOf;
        if (NavArgsSupport.hasArgument(bundle, "bundle", RecordingDetailFragmentArgs.class, "song")) {
            // Song's type decides how the entry is read: Parcelable is tried first, then
            // Serializable. A type that is neither fails with UnsupportedOperationException even
            // when the key is present.
            if (!Parcelable.class.isAssignableFrom(Song.class)) {
                if (Serializable.class.isAssignableFrom(Song.class)) {
                    valueOf = (Serializable) bundle.get("song");
                } else {
                    throw new UnsupportedOperationException(Song.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                valueOf = bundle.get("song");
            }
            Song song2 = (Song) valueOf;
            if (song2 != null) {
                return new RecordingDetailFragmentArgs(song2);
            }
            throw new IllegalArgumentException("Argument \"song\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"song\" is missing and does not have an android:defaultValue");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingDetailFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.song, ((RecordingDetailFragmentArgs) obj).song);
    }

    public final int hashCode() {
        // This assumes song is non-null, which fromBundle guarantees but the public constructor
        // does not check.
        return this.song.hashCode();
    }

    public final String toString() {
        return "RecordingDetailFragmentArgs(song=" + this.song + ")";
    }
}

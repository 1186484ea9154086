/*
 * Carries the one required playlist item argument and rebuilds it from a Bundle; equality, hash
 * code and text form all come from that item alone.
 */
package playlist.ui;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;

// プレイリスト編集フラグメント引数
public final class PlaylistEditFragmentArgs implements androidx.navigation.NavArgs {

    public final PlaylistItem item;

    public PlaylistEditFragmentArgs(PlaylistItem item) {
        this.item = item;
    }

    @JvmStatic
    public static final PlaylistEditFragmentArgs fromBundle(Bundle bundle) {
        PlaylistItem playlistItem;

        String name = "item";
        // When hasArgument returns false, the key is treated as missing, and the argument has no
        // default value to fall back on.
        if (!navargs.NavArgsSupport.hasArgument(bundle, "bundle", PlaylistEditFragmentArgs.class, name)) {
            throw new IllegalArgumentException("Required argument \"" + name + "\" is missing and does not have an android:defaultValue");
        }

        // The type check comes before reading, so a PlaylistItem that is neither Parcelable nor
        // Serializable fails with UnsupportedOperationException rather than a cast error.
        if (Parcelable.class.isAssignableFrom(PlaylistItem.class) || Serializable.class.isAssignableFrom(PlaylistItem.class)) {
            playlistItem = (PlaylistItem) bundle.get(name);
            // A key that is present but holds null is rejected too, so every instance made here
            // has a non-null item.
            if (playlistItem == null) {
                throw new IllegalArgumentException("Argument \"" + name + "\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(PlaylistItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        return new PlaylistEditFragmentArgs(playlistItem);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistEditFragmentArgs)) {
            return false;
        }
        PlaylistEditFragmentArgs that = (PlaylistEditFragmentArgs) other;
        if (!Intrinsics.areEqual(this.item, that.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Relies on a non-null item, which fromBundle ensures but the constructor does not check.
        return this.item.hashCode();
    }

    @Override
    public final String toString() {
        return "PlaylistEditFragmentArgs(item=" + this.item + ")";
    }
}

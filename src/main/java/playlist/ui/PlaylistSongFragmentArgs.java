/*
 * Carries the required PlaylistItem argument of the playlist song screen and rebuilds it from a
 * Bundle. fromBundle rejects a missing key, an item type that is neither Parcelable nor
 * Serializable, and a null value, so every instance it returns holds a non-null item. Equality,
 * hash code and text form all derive from that item alone.
 */
package playlist.ui;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;

public final class PlaylistSongFragmentArgs implements androidx.navigation.NavArgs {
    public final PlaylistItem item;

    public PlaylistSongFragmentArgs(PlaylistItem item) {
        this.item = item;
    }

    @JvmStatic
    public static final PlaylistSongFragmentArgs fromBundle(Bundle bundle) {
        // Fails with IllegalArgumentException whenever hasArgument returns false for the "item" key.
        if (!navargs.NavArgsSupport.hasArgument(bundle, "bundle", PlaylistSongFragmentArgs.class, "item")) {
            throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
        } else {
            PlaylistItem item;
            // The type check runs before the value is read, so an unsupported type throws
            // UnsupportedOperationException even if the key holds data.
            if (!Parcelable.class.isAssignableFrom(PlaylistItem.class) && !Serializable.class.isAssignableFrom(PlaylistItem.class)) {
                throw new UnsupportedOperationException(PlaylistItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                item = (PlaylistItem) bundle.get("item");
            }

            if (item == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            } else {
                return new PlaylistSongFragmentArgs(item);
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaylistSongFragmentArgs)) {
            return false;
        } else {
            PlaylistSongFragmentArgs args = (PlaylistSongFragmentArgs)other;
            // Two args are equal exactly when Intrinsics.areEqual reports their items equal.
            return !Intrinsics.areEqual(this.item, args.item) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Dereferences item, relying on the non-null item that fromBundle guarantees.
        return this.item.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PlaylistSongFragmentArgs(item=");
        builder.append(this.item);
        builder.append(")");
        return builder.toString();
    }
}

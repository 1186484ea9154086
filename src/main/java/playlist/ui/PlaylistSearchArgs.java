/*
 * Carries two navigation arguments, a search word and a PlaylistItem, and rebuilds them from a
 * Bundle in fromBundle. fromBundle throws when the searchWord key is missing, when the item key is
 * missing, or when item is null. Equality and hashing cover both fields, so two instances built
 * from the same bundle values compare equal.
 */
package playlist.ui;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;

public final class PlaylistSearchArgs implements androidx.navigation.NavArgs {
    public final String searchWord;
    public final PlaylistItem item;

    public PlaylistSearchArgs(String searchWord, PlaylistItem item) {
        this.searchWord = searchWord;
        this.item = item;
    }

    @JvmStatic
    public static final PlaylistSearchArgs fromBundle(Bundle bundle) {
        PlaylistItem item;
        if (!navargs.NavArgsSupport.hasArgument(bundle, "bundle", PlaylistSearchArgs.class, "searchWord")) {
            throw new IllegalArgumentException("Required argument \"searchWord\" is missing and does not have an android:defaultValue");
        }
        // getString can still return null when the key is present with a null value; the field
        // allows that, and hashCode maps a null word to 0.
        String string = bundle.getString("searchWord");
        if (bundle.containsKey("item")) {
            Class parcelableClass = PlaylistItem.class;
            // Throws UnsupportedOperationException unless PlaylistItem implements Parcelable or
            // Serializable; this check runs before the value is read and cast.
            if (!(Parcelable.class.isAssignableFrom(parcelableClass) || Serializable.class.isAssignableFrom(parcelableClass))) {
                throw new UnsupportedOperationException(parcelableClass.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            item = (PlaylistItem) bundle.get("item");
            if (item == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
        }
        return new PlaylistSearchArgs(string, item);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaylistSearchArgs)) {
            return false;
        }
        PlaylistSearchArgs that = (PlaylistSearchArgs) object;
        if (!Intrinsics.areEqual(this.searchWord, that.searchWord)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.item, that.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String searchWord = this.searchWord;
        // Combines as 31 times the searchWord hash plus the item hash, using 0 for a null word;
        // for example "ab" gives 3105 * 31 = 96255 before the item's hash is added. item is
        // dereferenced without a check, and fromBundle never yields a null item.
        int hash = (searchWord == null ? 0 : searchWord.hashCode()) * 31;
        PlaylistItem item = this.item;
        return hash + item.hashCode();
    }

    @Override
    public final String toString() {
        return "PlaylistSearchSongFragmentArgs(searchWord=" + this.searchWord + ", item=" + this.item + ")";
    }
}

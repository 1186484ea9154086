/*
 * Holds the SearchGenre navigation argument for the result fragment, in the same way as the
 * activity variant. fromBundle checks presence, type and non-null before constructing. Equality
 * compares the genre by reference, while hashCode delegates to the genre.
 */
package genreresult;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;
import navargs.NavArgsSupport;

import kotlin.jvm.JvmStatic;
public final class SearchGenreResultFragmentArgs implements NavArgs {

    public final SearchGenre searchGenre;

    public SearchGenreResultFragmentArgs(SearchGenre searchGenre) {
        Intrinsics.checkNotNullParameter(searchGenre, "searchGenre");
        this.searchGenre = searchGenre;
    }

    @JvmStatic
    public static final SearchGenreResultFragmentArgs fromBundle(Bundle bundle) {
        if (!NavArgsSupport.hasArgument(bundle, "bundle", SearchGenreResultFragmentArgs.class, "searchGenre")) {
            throw new IllegalArgumentException("Required argument \"searchGenre\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(SearchGenre.class) && !Serializable.class.isAssignableFrom(SearchGenre.class)) {
            throw new UnsupportedOperationException(SearchGenre.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // The key has already passed hasArgument here, yet the stored value can still be null,
        // which the next check rejects with its own message.
        SearchGenre searchGenre = (SearchGenre) bundle.get("searchGenre");
        if (searchGenre != null) {
            return new SearchGenreResultFragmentArgs(searchGenre);
        }
        throw new IllegalArgumentException("Argument \"searchGenre\" is marked as non-null but was passed a null value.");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchGenreResultFragmentArgs)) {
            return false;
        }
        // This is an identity comparison: equal hash codes do not make two args equal, and only
        // the very same SearchGenre object does.
        return this.searchGenre == ((SearchGenreResultFragmentArgs) obj).searchGenre;
    }

    public final int hashCode() {
        return this.searchGenre.hashCode();
    }

    public final String toString() {
        return "SearchGenreResultFragmentArgs(searchGenre=" + this.searchGenre + ")";
    }
}

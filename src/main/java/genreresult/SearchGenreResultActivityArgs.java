/*
 * Holds the single required SearchGenre navigation argument for the genre result screen and
 * rebuilds it from a Bundle. fromBundle throws rather than returning a partial object, and
 * equality compares the genre by identity.
 */
package genreresult;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre;

import androidx.navigation.NavArgs;
import navargs.NavArgsSupport;

import kotlin.jvm.JvmStatic;
public final class SearchGenreResultActivityArgs implements NavArgs {

    public final SearchGenre searchGenre;

    public SearchGenreResultActivityArgs(SearchGenre searchGenre) {
        this.searchGenre = searchGenre;
    }

    @JvmStatic
    public static final SearchGenreResultActivityArgs fromBundle(Bundle bundle) {
        // A missing key throws before any read, so callers must always put searchGenre into the
        // bundle.
        if (!NavArgsSupport.hasArgument(bundle, "bundle", SearchGenreResultActivityArgs.class, "searchGenre")) {
            throw new IllegalArgumentException("Required argument \"searchGenre\" is missing and does not have an android:defaultValue");
        }
        // This check depends only on SearchGenre's declared type, so for a given build it either
        // always passes or always throws.
        if (!Parcelable.class.isAssignableFrom(SearchGenre.class) && !Serializable.class.isAssignableFrom(SearchGenre.class)) {
            throw new UnsupportedOperationException(SearchGenre.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        SearchGenre searchGenre = (SearchGenre) bundle.get("searchGenre");
        if (searchGenre != null) {
            return new SearchGenreResultActivityArgs(searchGenre);
        }
        throw new IllegalArgumentException("Argument \"searchGenre\" is marked as non-null but was passed a null value.");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchGenreResultActivityArgs)) {
            return false;
        }
        // This is a reference comparison: two args wrapping different SearchGenre objects are
        // unequal even if those objects compare equal themselves.
        return this.searchGenre == ((SearchGenreResultActivityArgs) obj).searchGenre;
    }

    public final int hashCode() {
        return this.searchGenre.hashCode();
    }

    public final String toString() {
        return "SearchGenreResultActivityArgs(searchGenre=" + this.searchGenre + ")";
    }
}

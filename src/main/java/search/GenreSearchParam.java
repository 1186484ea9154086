/*
 * ResultType variant for searches by genre, holding one SearchGenre. It parcels as the genre's
 * name string only, with the MultiParcelCreator built with 26 reading it back. Equality and
 * hashing go through that single value.
 */
package search;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre;
import kotlin.jvm.internal.Intrinsics;
import app.karaoke.model.MultiParcelCreator;

public final class GenreSearchParam extends ResultType {
    public static final Parcelable.Creator<GenreSearchParam> CREATOR = new MultiParcelCreator(26);
    public final SearchGenre searchGenre;

    public GenreSearchParam(SearchGenre searchGenre) {
        // Null genres are rejected, so hashCode and writeToParcel can dereference searchGenre
        // without checks.
        Intrinsics.checkNotNullParameter(searchGenre, "searchGenre");
        this.searchGenre = searchGenre;
    }

        @Override // android.os.Parcelable
        public int describeContents() {
                return 0;
        }

        @Override
        public boolean equals(Object obj) {
                if (this == obj) {
                        return true;
                }
                // Genres are compared with ==, so only the same instance matches.
                return (obj instanceof GenreSearchParam) && this.searchGenre == ((GenreSearchParam) obj).searchGenre;
        }

        @Override
        public int hashCode() {
                return this.searchGenre.hashCode();
        }

        @Override
        public String toString() {
                StringBuilder sb = new StringBuilder("Genre(searchGenre=");
                sb.append(this.searchGenre);
                sb.append(')');
                return sb.toString();
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
                Intrinsics.checkNotNullParameter(out, "out");
                // Only the name string is written, so reading back depends on resolving that name
                // to a SearchGenre.
                out.writeString(this.searchGenre.name());
        }
}

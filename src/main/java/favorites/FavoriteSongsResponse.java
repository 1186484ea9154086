/*
 * Parcelable result of a favorites fetch, carrying an error flag and a song list that defaults to
 * empty. The parcel holds the flag as an int of 1 or 0, then the list size, then each
 * FavoriteSong2 in order, so a reader can size the list before reading any element.
 */
package favorites;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.collections.EmptyList;
import app.karaoke.model.FavoriteSong2;
import app.karaoke.model.MultiParcelCreator;
import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;
public final class FavoriteSongsResponse implements Parcelable {
    public static final Parcelable.Creator<FavoriteSongsResponse> CREATOR = new MultiParcelCreator(12);
    public final boolean isError;
    public final List songList;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteSongsResponse)) {
            return false;
        }
        FavoriteSongsResponse favoriteSongsResponse = (FavoriteSongsResponse) obj;
        if (this.isError == favoriteSongsResponse.isError) {
            z = true;
        } else {
            z = false;
        }
        if (!z || !Intrinsics.areEqual(this.songList, favoriteSongsResponse.songList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        boolean z = this.isError;
        int i = 1;
        // Maps the flag to 1 for true and 0 for false, so an error response with an empty list
        // hashes to 1*31 + 1 = 32, since an empty List hashes to 1.
        if (!z) {
            i = z ? 1 : 0;
        }
        return (i * 31) + this.songList.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FavoriteSongsResponse(isError=");
        sb.append(this.isError);
        sb.append(", songList=");
        return ToStringHelper.appendAndClose(sb, this.songList, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.isError ? 1 : 0);
        List list = this.songList;
        parcel.writeInt(list.size());
        // Each element is cast to FavoriteSong2, so a list holding any other type fails here with
        // ClassCastException.
        for (FavoriteSong2 favoriteSong2 : (List<FavoriteSong2>) list) {
            favoriteSong2.writeToParcel(parcel, i);
        }
    }

    public FavoriteSongsResponse(List list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "songList");
        this.isError = z;
        this.songList = list;
    }

    /**
     * Mask bit 2 replaces the list with EmptyList.EMPTY_LIST and mask bit 1 forces
     * isError to false; mask 3 gives an empty, non-error response whatever values are passed in.
     */
    public FavoriteSongsResponse(boolean z, List list, int i) {
        this((i & 2) != 0 ? EmptyList.INSTANCE : list, (i & 1) != 0 ? false : z);
    }
}

/*
 * Parcelable value for an artist's id, name and favorite-song count, compared by all three fields.
 * writeToParcel puts them on the parcel in that same order, and any reader must take them back in
 * that order. Instances are created through CREATOR, a MultiParcelCreator built with 10.
 */
package favorites;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;
import com.google.android.gms.internal.play_billing.i2_2;
import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

public final class ArtistInfo2 extends BaseParcelable {
    public static final Parcelable.Creator<ArtistInfo2> CREATOR = new MultiParcelCreator(10);
    public final String artistId;
    public final String artistName;
    public final int favoriteSongs;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArtistInfo2)) {
            return false;
        }
        ArtistInfo2 artistInfo = (ArtistInfo2) obj;
        if (!Intrinsics.areEqual(this.artistId, artistInfo.artistId) || !Intrinsics.areEqual(this.artistName, artistInfo.artistName) || this.favoriteSongs != artistInfo.favoriteSongs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from artistId's hash times 31, folds artistName in through a_2.f with
        // multiplier 31, then adds the count, since Integer.hashCode of an int is the int itself.
        int hash = this.artistId.hashCode() * 31;
        int combined = i2_2.f(this.artistName, hash, 31);
        return Integer.hashCode(this.favoriteSongs) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ArtistInfo(artistId=");
        sb.append(this.artistId);
        sb.append(", artistName=");
        sb.append(this.artistName);
        sb.append(", favoriteSongs=");
        return ToStringHelper.appendAndClose(sb, this.favoriteSongs, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The fields are written as id, name, count, which differs from the constructor's argument
        // order of count, id, name.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.artistId);
        parcel.writeString(this.artistName);
        parcel.writeInt(this.favoriteSongs);
    }

    /**
     * The count comes first here, and only the two strings are null-checked; the count may be any
     * int, including zero or a negative value.
     */
    public ArtistInfo2(int favoriteSongs, String artistId, String artistName) {
        super();
        Intrinsics.checkNotNullParameter(artistId, "artistId");
        Intrinsics.checkNotNullParameter(artistName, "artistName");
        this.artistId = artistId;
        this.artistName = artistName;
        this.favoriteSongs = favoriteSongs;
    }
}

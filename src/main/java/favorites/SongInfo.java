/*
 * Parcelable pairing a required selSongNo string with an optional Song. Equality, hash and parcel
 * form all cover both fields, and a null song is handled in each of them instead of failing.
 */
package favorites;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.renbezo.karaokejoysound.ui.data.Song;

import app.karaoke.model.MultiParcelCreator;
import kotlin.jvm.internal.Intrinsics;
public final class SongInfo extends BaseParcelable {
    public static final Parcelable.Creator<SongInfo> CREATOR = new MultiParcelCreator(11);
    public final String selSongNo;
    public final Song song;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SongInfo)) {
            return false;
        }
        SongInfo songInfo = (SongInfo) obj;
        if (!Intrinsics.areEqual(this.selSongNo, songInfo.selSongNo) || !Intrinsics.areEqual(this.song, songInfo.song)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.selSongNo.hashCode() * 31;
        Song song = this.song;
        // A null song adds 0, so the hash is then just selSongNo's hash times 31.
        return hashCode + (song == null ? 0 : song.hashCode());
    }

    @Override
    public final String toString() {
        return "SongInfo(selSongNo=" + this.selSongNo + ", song=" + this.song + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.selSongNo);
        Song song = this.song;
        // A 0/1 presence flag comes before the song, so a null song writes only the flag and a
        // reader has to check it before reading a Song.
        if (song == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        song.writeToParcel(parcel, i);
    }

    /**
     * Only selSongNo is null-checked, and the song argument may be null.
     */
    public SongInfo(String str, Song song) {
        super();
        Intrinsics.checkNotNullParameter(str, "selSongNo");
        this.selSongNo = str;
        this.song = song;
    }
}

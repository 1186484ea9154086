/*
 * Holds one favorite-song entry, made of a required selSongNo and an optional Song, and writes it
 * to a Parcel. writeToParcel writes the string, then a presence int, and then the Song only when
 * it is non-null; MultiParcelCreator's favorites branch reads each list element of this kind
 * through FavoriteSong2.CREATOR.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.renbezo.karaokejoysound.ui.data.Song;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteSong2 implements Parcelable {
    public static final Parcelable.Creator<FavoriteSong2> CREATOR;
    public final String selSongNo;
    public final Song song;

    static {
        CREATOR = new ParcelableCreator(7);
    }

    public FavoriteSong2(String selSongNo, Song song) {
        Intrinsics.checkNotNullParameter(selSongNo, "selSongNo");
        this.selSongNo = selSongNo;
        this.song = song;
    }

    @Override  // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof FavoriteSong2)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.selSongNo, ((FavoriteSong2)other).selSongNo)) {
            return false;
        }
        return Intrinsics.areEqual(this.song, ((FavoriteSong2)other).song);
    }

    @Override
    public int hashCode() {
        int selSongNoHash = this.selSongNo.hashCode();
        Song song = this.song;
        // The hash is 31 times the selSongNo hash plus the song hash, and a null song counts as 0.
        return (song == null ? 0 : song.hashCode()) + selSongNoHash * 0x1F;
    }

    @Override
    public String toString() {
        return "FavoriteSong(selSongNo=" + this.selSongNo + ", song=" + this.song + ")";
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.selSongNo);
        Song song = this.song;
        // A null song writes only the 0 marker and returns early, so no Song data follows it.
        if(song == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        song.writeToParcel(out, flags);
    }
}

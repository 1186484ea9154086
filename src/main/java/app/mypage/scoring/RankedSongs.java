/*
 * Parcelable page of scored songs: error and list-updated flags, the total, an optional page, the
 * optional medal counts and the songs. writeToParcel writes them in that order, the order
 * MultiParcelCreator(19) reads back; optional values sit behind a presence int (0 means null).
 */
package app.mypage.scoring;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.karaoke.model.MedalCount2;
import app.karaoke.model.MultiParcelCreator;
import jp.co.renbezo.karaokejoysound.ui.data.MDSong;

public final class RankedSongs implements Parcelable {
    public static final Parcelable.Creator<RankedSongs> CREATOR = new MultiParcelCreator(19);
    public final boolean isError;
    public final boolean isListUpdated;
    public final int total;
    public final Integer page;
    public final MedalCount2 medalCount;
    public final List<MDSong> mdSongList;

    /** The empty page, before any fetch. */
    public RankedSongs() {
        this(false, false, 0, null, null, java.util.Collections.emptyList());
    }

    public RankedSongs(boolean isError, boolean isListUpdated, int total, Integer page, MedalCount2 medalCount, List<MDSong> mdSongList) {
        this.isError = isError;
        this.isListUpdated = isListUpdated;
        this.total = total;
        this.page = page;
        this.medalCount = medalCount;
        this.mdSongList = mdSongList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.isError ? 1 : 0);
        parcel.writeInt(this.isListUpdated ? 1 : 0);
        parcel.writeInt(this.total);
        if (this.page == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.page);
        }
        if (this.medalCount == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.medalCount.writeToParcel(parcel, flags);
        }
        parcel.writeInt(this.mdSongList.size());
        for (MDSong song : this.mdSongList) {
            song.writeToParcel(parcel, flags);
        }
    }
}

/*
 * Parcelable summary of the recordings for one song. It holds the UI Song, a count and a latest
 * creation date stored under the InDB names, and a list of recording data items. The constructor
 * passes song and data to Intrinsics.checkParameter, while latestCreatedDateInDB may be null.
 * writeToParcel writes the song first, then the count, the date and each data item, and the
 * CREATOR must read them in that order.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.i2_2;
import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

import java.io.Serializable;
import java.util.List;

import jp.co.renbezo.karaokejoysound.entity.RecSong;
import jp.co.renbezo.karaokejoysound.ui.data.Song;
import jp.co.renbezo.karaokejoysound.ui.data.SongDetailConversionsKt;

public final class RecSong2 implements Parcelable {
    public static final Creator<RecSong2> CREATOR = new ParcelableCreator(17);
    public final List data;
    public final String latestCreatedDateInDB;
    public final int recCountInDB;
    public final Song song;

    public RecSong2(Song song, int recCountInDB, String latestCreatedDateInDB, List data) {
        Intrinsics.checkNotNullParameter(song, "song");
        Intrinsics.checkNotNullParameter(data, "data");
        this.song = song;
        this.recCountInDB = recCountInDB;
        this.latestCreatedDateInDB = latestCreatedDateInDB;
        this.data = data;
    }

    /** The recorded songs as the recordings page lists them, each song converted for display. */
    public static List<RecSong2> from(List<RecSong> recSongs) {
        List<RecSong2> result = new java.util.ArrayList<>();
        for (RecSong recSong : recSongs) {
            result.add(new RecSong2(SongDetailConversionsKt.fromEntity(Song.Companion, null, recSong.getSong()),
                    recSong.getRecCountInDB(), recSong.getLatestCreatedDateInDB(), recSong.getData()));
        }
        return result;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecSong2)) {
            return false;
        }
        RecSong2 recSong2 = (RecSong2) other;
        if (!Intrinsics.areEqual(this.song, recSong2.song)) {
            return false;
        }
        if (this.recCountInDB != recSong2.recCountInDB) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latestCreatedDateInDB, recSong2.latestCreatedDateInDB)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, recSong2.data)) {
            return false;
        }
        return true;
    }

    /**
     * hashCode calls methods on song and data directly, so it relies on both being non-null; a
     * null latestCreatedDateInDB contributes 0.
     */
    public final int hashCode() {
        int hashCode = i2_2.v(this.recCountInDB, this.song.hashCode() * 31, 31);
        String latestCreatedDate = this.latestCreatedDateInDB;
        return this.data.hashCode() + ((hashCode + (latestCreatedDate == null ? 0 : latestCreatedDate.hashCode())) * 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RecSong(song=");
        stringBuilder.append(this.song);
        stringBuilder.append(", recCountInDB=");
        stringBuilder.append(this.recCountInDB);
        stringBuilder.append(", latestCreatedDateInDB=");
        stringBuilder.append(this.latestCreatedDateInDB);
        stringBuilder.append(", data=");
        return ToStringHelper.appendAndClose(stringBuilder, this.data, ')');
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The song writes itself inline with no presence marker, which matches the constructor
        // requiring a song.
        this.song.writeToParcel(out, flags);
        out.writeInt(this.recCountInDB);
        // writeString handles a null date, so no marker is needed here.
        out.writeString(this.latestCreatedDateInDB);
        // The list is written as its size followed by each element through writeSerializable.
        // Every element must be Serializable, or the cast in the loop throws ClassCastException.
        List list = this.data;
        out.writeInt(list.size());
        for (Serializable next : (List<Serializable>) list) {
            out.writeSerializable(next);
        }
    }
}

/*
 * Result of a song search, passable through an Android Parcel. It carries an error flag, whether
 * the list changed, the hit count, a position to scroll to and the list of UI Song entries. A mask
 * constructor fills in defaults for any omitted argument, and equals and hashCode cover all five
 * fields. writeToParcel writes the four scalars, then the list size and each song in order.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.i2_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import text.ToStringHelper;

import java.util.List;

import jp.co.renbezo.karaokejoysound.ui.data.Song;

public final class SearchSongListResponse implements Parcelable {
    public static final Creator<SearchSongListResponse> CREATOR = new ParcelableCreator(22);
    public final int hitCount;
    public final boolean isError;
    public final boolean isListUpdated;
    public final int scrollToPosition;
    public final List songList;

    public SearchSongListResponse(boolean isError, boolean isListUpdated, int hitCount, int scrollToPosition, List songList) {
        // songList is passed to Intrinsics.checkParameter, and hashCode and writeToParcel later use it
        // without null checks.
        Intrinsics.checkNotNullParameter(songList, "songList");
        this.isError = isError;
        this.isListUpdated = isListUpdated;
        this.hitCount = hitCount;
        this.scrollToPosition = scrollToPosition;
        this.songList = songList;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public SearchSongListResponse(boolean isError, boolean isListUpdated, int hitCount, int scrollToPosition, List songList, int defaults) {
        // Bits 1, 2, 4, 8 and 16 reset isError, isListUpdated, hitCount, scrollToPosition and
        // songList to false, false, 0, 0 and EmptyList.INSTANCE. For example, defaults = 24
        // keeps the flags and hitCount but zeroes scrollToPosition and uses
        // EmptyList.INSTANCE. Bit 8 is tested with == 0, the inverse form of the others, but
        // it picks the same way.
        this((defaults & 1) != 0 ? false : isError, (defaults & 2) != 0 ? false : isListUpdated, (defaults & 4) != 0 ? 0 : hitCount,
                (defaults & 8) == 0 ? scrollToPosition : 0, (defaults & 16) != 0 ? EmptyList.INSTANCE : songList);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchSongListResponse)) {
            return false;
        }
        SearchSongListResponse searchSongListResponse = (SearchSongListResponse) other;
        if (this.isError != searchSongListResponse.isError) {
            return false;
        }
        if (this.isListUpdated != searchSongListResponse.isListUpdated) {
            return false;
        }
        if (this.hitCount != searchSongListResponse.hitCount) {
            return false;
        }
        if (this.scrollToPosition != searchSongListResponse.scrollToPosition) {
            return false;
        }
        if (!Intrinsics.areEqual(this.songList, searchSongListResponse.songList)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.songList.hashCode() + i2_2.v(this.scrollToPosition, i2_2.v(this.hitCount, (((this.isError ? 1 : 0) * 31) + (this.isListUpdated ? 1 : 0)) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SearchSongListResponse(isError=");
        stringBuilder.append(this.isError);
        stringBuilder.append(", isListUpdated=");
        stringBuilder.append(this.isListUpdated);
        stringBuilder.append(", hitCount=");
        stringBuilder.append(this.hitCount);
        stringBuilder.append(", scrollToPosition=");
        stringBuilder.append(this.scrollToPosition);
        stringBuilder.append(", songList=");
        return ToStringHelper.appendAndClose(stringBuilder, this.songList, ')');
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Both booleans are written as 1 or 0 ints, ahead of the two counts.
        out.writeInt(this.isError ? 1 : 0);
        out.writeInt(this.isListUpdated ? 1 : 0);
        out.writeInt(this.hitCount);
        out.writeInt(this.scrollToPosition);
        List list = this.songList;
        out.writeInt(list.size());
        // Each Song writes itself inline with no null marker. The unchecked cast means every
        // element must be a UI Song.
        for (Song song : (List<Song>) list) {
            song.writeToParcel(out, flags);
        }
    }
}

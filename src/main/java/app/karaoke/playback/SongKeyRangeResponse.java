/*
 * Parcelable result that holds an error flag and a non-null SongKeyRange, with value equality. It
 * is written as an int flag followed by the range's own parcel data. It is read back through a
 * MultiParcelCreator built with 8, so that reader has to consume the fields in the same order.
 */
package app.karaoke.playback;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;
import app.karaoke.model.SongKeyRange;
import kotlin.jvm.internal.Intrinsics;

public final class SongKeyRangeResponse implements Parcelable {

    public static final Parcelable.Creator<SongKeyRangeResponse> CREATOR = new MultiParcelCreator(8);

    public final boolean isError;
    public final SongKeyRange songKeyRange;

    public SongKeyRangeResponse(SongKeyRange songKeyRange, boolean isError) {
        // A null range fails here, which lets hashCode and writeToParcel use the range without
        // further checks.
        Intrinsics.checkNotNullParameter(songKeyRange, "songKeyRange");
        this.isError = isError;
        this.songKeyRange = songKeyRange;
    }

    /**
     * Bit 1 of mask forces isError to false. Bit 2 replaces the range with a new SongKeyRange
     * built from nulls and 7, so with mask 2 any range passed in is ignored.
     */
    public SongKeyRangeResponse(boolean isError, SongKeyRange songKeyRange, int mask) {
        this((mask & 2) != 0 ? new SongKeyRange(null, null, null, 7) : songKeyRange, (mask & 1) != 0 ? false : isError);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SongKeyRangeResponse)) {
            return false;
        }
        SongKeyRangeResponse songKeyRangeResponse = (SongKeyRangeResponse) obj;
        return this.isError == songKeyRangeResponse.isError && Intrinsics.areEqual(this.songKeyRange, songKeyRangeResponse.songKeyRange);
    }

    @Override
    public final int hashCode() {
        return this.songKeyRange.hashCode() + ((this.isError ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return "SongKeyRangeResponse(isError=" + this.isError + ", songKeyRange=" + this.songKeyRange + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The boolean is stored as 1 or 0 ahead of the range, and the reader has to match that
        // layout.
        parcel.writeInt(this.isError ? 1 : 0);
        this.songKeyRange.writeToParcel(parcel, flags);
    }
}

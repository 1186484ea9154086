/*
 * Carries a song-details result: an error flag, an optional ServiceError2, an optional Song, and
 * two required key ranges for guide melody and guide vocal. The defaults constructor fills skipped
 * arguments with defaults, including empty SongKeyRange objects, so the two ranges are never null.
 * writeToParcel writes the fields in constructor order, with presence flags only for the nullable
 * ones, and CREATOR must mirror that layout.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.renbezo.karaokejoysound.ui.data.Song;
import kotlin.jvm.internal.Intrinsics;
public final class ContentsDetailResponse implements Parcelable {
    public static final Creator<ContentsDetailResponse> CREATOR = new ParcelableCreator(4);

    public final SongKeyRange guideMelodySongKeyRange;

    public final SongKeyRange guideVocalSongKeyRange;

    public final boolean error;

    public final ServiceError2 serviceError;

    public final Song song;

    public ContentsDetailResponse(boolean isError, ServiceError2 serviceError, Song song, SongKeyRange guideMelodySongKeyRange, SongKeyRange guideVocalSongKeyRange) {
        // The two key ranges must be non-null, because hashCode and writeToParcel call methods on
        // them without null checks.
        Intrinsics.checkNotNullParameter(guideMelodySongKeyRange, "guideMelodySongKeyRange");
        Intrinsics.checkNotNullParameter(guideVocalSongKeyRange, "guideVocalSongKeyRange");
        this.error = isError;
        this.serviceError = serviceError;
        this.song = song;
        this.guideMelodySongKeyRange = guideMelodySongKeyRange;
        this.guideVocalSongKeyRange = guideVocalSongKeyRange;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentsDetailResponse)) {
            return false;
        }
        ContentsDetailResponse contentsDetailResponse = (ContentsDetailResponse) obj;
        if (this.error != contentsDetailResponse.error) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceError, contentsDetailResponse.serviceError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.song, contentsDetailResponse.song)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guideMelodySongKeyRange, contentsDetailResponse.guideMelodySongKeyRange)) {
            return false;
        }
        return Intrinsics.areEqual(this.guideVocalSongKeyRange, contentsDetailResponse.guideVocalSongKeyRange);
    }

    public final int hashCode() {
        int result = (this.error ? 1 : 0) * 31;
        ServiceError2 serviceError = this.serviceError;
        int withServiceError = (result + (serviceError == null ? 0 : serviceError.hashCode())) * 31;
        Song song = this.song;
        int withSong = (withServiceError + (song != null ? song.hashCode() : 0)) * 31;
        // The ranges are folded last, melody before vocal, continuing the same result * 31 + hash
        // chain as the earlier fields.
        return this.guideVocalSongKeyRange.hashCode() + ((this.guideMelodySongKeyRange.hashCode() + withSong) * 31);
    }

    public final String toString() {
        return "ContentsDetailResponse(isError=" + this.error + ", serviceError=" + this.serviceError + ", song=" + this.song + ", guideMelodySongKeyRange=" + this.guideMelodySongKeyRange + ", guideVocalSongKeyRange=" + this.guideVocalSongKeyRange + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // error is written as the int 1 for true and 0 for false.
        parcel.writeInt(this.error ? 1 : 0);
        ServiceError2 serviceError = this.serviceError;
        // A nullable member is written as a 0 flag when absent, or as 1 followed by its own parcel
        // content.
        if (serviceError == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            serviceError.writeToParcel(parcel, flags);
        }
        Song song = this.song;
        if (song == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            song.writeToParcel(parcel, flags);
        }
        // The key ranges carry no presence flag because the constructor guarantees them. They are
        // written inline in their own layout, melody first.
        this.guideMelodySongKeyRange.writeToParcel(parcel, flags);
        this.guideVocalSongKeyRange.writeToParcel(parcel, flags);
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public ContentsDetailResponse(boolean isError, ServiceError2 serviceError, Song song, SongKeyRange guideMelodySongKeyRange, SongKeyRange guideVocalSongKeyRange, int defaults) {
        // For example, defaults 24 (8|16) keeps the first three arguments and replaces both key
        // ranges with new all-null SongKeyRange instances. Defaults 31 gives false, null, null and
        // two such empty ranges.
        this((defaults & 1) != 0 ? false : isError, (defaults & 2) != 0 ? null : serviceError, (defaults & 4) != 0 ? null : song, (defaults & 8) != 0 ? new SongKeyRange(null, null, null, 7) : guideMelodySongKeyRange, (defaults & 16) != 0 ? new SongKeyRange(null, null, null, 7) : guideVocalSongKeyRange);
    }
}

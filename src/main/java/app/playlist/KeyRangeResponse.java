/*
 * Pairs an error flag with a SongKeyRange as a Parcelable value, with equality and hashing over
 * both fields.
 */
package app.playlist;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;
import app.karaoke.model.SongKeyRange;
import kotlin.jvm.internal.Intrinsics;

public final class KeyRangeResponse implements Parcelable {
    public static final Parcelable.Creator<KeyRangeResponse> CREATOR = new MultiParcelCreator(4);
    public final boolean isError;
    public final SongKeyRange songKeyRange;

    public KeyRangeResponse(SongKeyRange songKeyRange2, boolean z) {
        this.isError = z;
        this.songKeyRange = songKeyRange2;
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
        if (!(obj instanceof KeyRangeResponse)) {
            return false;
        }
        KeyRangeResponse keyRangeResponse = (KeyRangeResponse) obj;
        return this.isError == keyRangeResponse.isError && Intrinsics.areEqual(this.songKeyRange, keyRangeResponse.songKeyRange);
    }

    @Override
    public final int hashCode() {
        // Example: isError true adds 31, so a range hashing to 5 gives 36, and with false it gives
        // 5.
        return this.songKeyRange.hashCode() + ((this.isError ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return "Response(isError=" + this.isError + ", songKeyRange=" + this.songKeyRange + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The flag is written as an int before the range's own fields, so reading must consume
        // them in that same order.
        parcel.writeInt(this.isError ? 1 : 0);
        this.songKeyRange.writeToParcel(parcel, i);
    }

    // Bit 1 of the mask selects the default error flag, bit 2 the default key range.
    public KeyRangeResponse(boolean z, SongKeyRange songKeyRange2, int i) {
        // Example: mask 3 gives a new SongKeyRange(null, null, null, 7) and isError false,
        // whatever was passed in; mask 0 keeps both arguments. The flag and the range swap places
        // between the two constructors.
        this((i & 2) != 0 ? new SongKeyRange(null, null, null, 7) : songKeyRange2, (i & 1) != 0 ? false : z);
    }
}

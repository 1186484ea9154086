/*
 * Holds an optional low key, high key and KeyRangeInfo as a Parcelable value, any of which may be
 * null. writeToParcel encodes each nullable key with a presence flag and hands info to
 * writeParcelable, and CREATOR must read them back in the same order.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
public final class SongKeyRange implements Parcelable {
    public static final Creator<SongKeyRange> CREATOR = new ParcelableCreator(25);

    public final KeyRangeInfo info;

    public final Integer highKey;

    public final Integer lowKey;

    public SongKeyRange(Integer lowKey, Integer highKey, KeyRangeInfo info) {
        this.lowKey = lowKey;
        this.highKey = highKey;
        this.info = info;
    }

    /** An empty range: no keys, no info. */
    public SongKeyRange() {
        this(null, null, null);
    }

    // Each set bit in defaults replaces the matching argument with null.
    public SongKeyRange(Integer lowKey, Integer highKey, KeyRangeInfo info, int defaults) {
        // For example, defaults 7 (1|2|4) yields an instance with all three fields null, as
        // ContentsDetailResponse uses for its default key ranges. Defaults 2 keeps lowKey and info
        // but drops highKey.
        this((defaults & 1) != 0 ? null : lowKey, (defaults & 2) != 0 ? null : highKey, (defaults & 4) != 0 ? null : info);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SongKeyRange)) {
            return false;
        }
        SongKeyRange songKeyRange = (SongKeyRange) obj;
        if (!Intrinsics.areEqual(this.lowKey, songKeyRange.lowKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.highKey, songKeyRange.highKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.info, songKeyRange.info);
    }

    public final int hashCode() {
        Integer lowKey = this.lowKey;
        // Combines the fields as (low hash * 31 + high hash) * 31 + info hash, with null hashing
        // to 0.
        int result = (lowKey == null ? 0 : lowKey.hashCode()) * 31;
        Integer highKey = this.highKey;
        int withHighKey = (result + (highKey == null ? 0 : highKey.hashCode())) * 31;
        KeyRangeInfo info = this.info;
        return withHighKey + (info != null ? info.hashCode() : 0);
    }

    public final String toString() {
        return "SongKeyRange(lowKey=" + this.lowKey + ", highKey=" + this.highKey + ", info=" + this.info + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer lowKey = this.lowKey;
        // A null key is written as a single 0. A present key is written as 1 followed by its
        // value, so lowKey 5 becomes 1, 5.
        if (lowKey == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(lowKey.intValue());
        }
        Integer highKey = this.highKey;
        if (highKey == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(highKey.intValue());
        }
        // writeParcelable accepts a null info and records which Parcelable class was written.
        parcel.writeParcelable(this.info, flags);
    }
}

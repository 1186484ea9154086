/*
 * Holds an error flag, an optional record count and whether the record was already saved, and
 * writes them to a Parcel for the creator from ParcelableCreator(8). Booleans are sent as ints
 * 1 or 0, and the count uses a presence marker so that null survives the round trip.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class GetCountRecordResponse implements Parcelable {
    public static final Parcelable.Creator<GetCountRecordResponse> CREATOR;
    public final boolean alreadySaved;
    public final Integer count;
    public final boolean isError;

    static {
        CREATOR = new ParcelableCreator(8);
    }

    public GetCountRecordResponse(boolean isError, Integer count, boolean alreadySaved) {
        this.isError = isError;
        this.count = count;
        this.alreadySaved = alreadySaved;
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
        if(!(other instanceof GetCountRecordResponse)) {
            return false;
        }
        if(this.isError != ((GetCountRecordResponse)other).isError) {
            return false;
        }
        if(!Intrinsics.areEqual(this.count, ((GetCountRecordResponse)other).count)) {
            return false;
        }
        return this.alreadySaved == ((GetCountRecordResponse)other).alreadySaved;
    }

    @Override
    public int hashCode() {
        int errorHash = this.isError ? 1 : 0;
        int partialHash = errorHash * 0x1F + (this.count == null ? 0 : this.count.hashCode());
        // The fields chain with multiplier 31, and booleans count as 1 or 0. For isError true,
        // count null and alreadySaved true, the result is (1*31 + 0)*31 + 1 = 962.
        return this.alreadySaved ? partialHash * 0x1F + 1 : partialHash * 0x1F;
    }

    @Override
    public String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("GetCountRecordResponse(isError=").append(this.isError).append(", count=").append(this.count)
                .append(", alreadySaved="), this.alreadySaved, ')');
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.isError ? 1 : 0);
        Integer count = this.count;
        int countValue;
        // A null count writes a single 0, while a present count writes 1 and then the value. So a
        // count of 5 becomes the ints 1, 5 and null becomes just 0.
        if(count == null) {
            countValue = 0;
        }
        else {
            out.writeInt(1);
            countValue = count;
        }
        out.writeInt(countValue);
        out.writeInt(this.alreadySaved ? 1 : 0);
    }
}

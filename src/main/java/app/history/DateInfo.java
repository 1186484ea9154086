/*
 * Parcelable history entry carrying one date string; equality, hashing, text form and parcel form
 * all use that string and nothing else.
 */
package app.history;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

public final class DateInfo extends InfoBase {
    public static final Parcelable.Creator<DateInfo> CREATOR = new MultiParcelCreator(13);
    public final String date;

    public DateInfo(String str) {
        Intrinsics.checkNotNullParameter(str, "date");
        this.date = str;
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
        // DateInfo is final, so instanceof accepts only DateInfo objects and rejects null.
        if (!(obj instanceof DateInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, ((DateInfo) obj).date)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.date.hashCode();
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("DateInfo(date="), this.date, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Only the string is written, with no type marker or count, so the matching creator must
        // read back exactly one string.
        parcel.writeString(this.date);
    }
}

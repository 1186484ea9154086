/*
 * Carries the result of loading recording data: an error flag, a list-updated flag and the list of
 * records, as an unchanging Parcelable value. The four-argument constructor fills defaults from a
 * bitmask and delegates to the main constructor, which rejects a null list. writeToParcel writes
 * both flags as ints, then the list size, then each element as a Serializable. The shared creator
 * built with 18 must read them back in that order.
 */
package app.recording.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.karaoke.model.MultiParcelCreator;

import text.ToStringHelper;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
public final class RecordingDataResponse implements Parcelable {
    public static final Parcelable.Creator<RecordingDataResponse> CREATOR = new MultiParcelCreator(18);
    public final boolean isError;
    public final boolean isListUpdated;
    public final List recInfoList;

    public RecordingDataResponse(boolean z, boolean z2, ArrayList arrayList, int i) {
        // Bit 1 defaults isError to false, bit 2 defaults isListUpdated to false, and bit 4
        // replaces the list with EmptyList. For example, mask 4 with true and false keeps isError
        // true and uses an empty list.
        this((i & 4) != 0 ? EmptyList.INSTANCE : arrayList, (i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingDataResponse)) {
            return false;
        }
        RecordingDataResponse recordingDataResponse = (RecordingDataResponse) obj;
        if (this.isError != recordingDataResponse.isError || this.isListUpdated != recordingDataResponse.isListUpdated || !Intrinsics.areEqual(this.recInfoList, recordingDataResponse.recInfoList)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each boolean adds 1 or 0. For example, isError true and isListUpdated false give
        // (1*31+0)*31 = 961, plus the list hash.
        int i = 1;
        int i2 = this.isError ? 1 : 0;
        int i3 = i2 * 31;
        int i4 = this.isListUpdated ? 1 : 0;
        if (i4 == 0) {
            i = i4;
        }
        return this.recInfoList.hashCode() + ((i3 + i) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("RecordingDataResponse(isError=");
        sb.append(this.isError);
        sb.append(", isListUpdated=");
        sb.append(this.isListUpdated);
        sb.append(", recInfoList=");
        return ToStringHelper.appendAndClose(sb, this.recInfoList, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.isError ? 1 : 0);
        parcel.writeInt(this.isListUpdated ? 1 : 0);
        List list = this.recInfoList;
        // The size goes first so a reader knows how many entries follow; any element that is not
        // Serializable fails the cast below.
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            parcel.writeSerializable((Serializable) it.next());
        }
    }

    public RecordingDataResponse(List list, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(list, "recInfoList");
        this.isError = z;
        this.isListUpdated = z2;
        this.recInfoList = list;
    }
}

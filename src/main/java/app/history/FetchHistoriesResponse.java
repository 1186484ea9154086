/*
 * Parcelable result of a history fetch: an error flag, a list-updated flag, a total, an optional
 * page and the returned songs. Equality and hashing cover all five fields, and writeToParcel
 * writes them in field order, so the matching creator must read them back in that same order. The
 * second constructor takes a bit mask and replaces each flagged argument with a default.
 */
package app.history;

import kotlin.collections.CollectionsKt;
import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;

import com.google.android.gms.internal.play_billing.i2_2;

import text.ToStringHelper;

import java.util.List;

import jp.co.renbezo.karaokejoysound.ui.data.MDSong;

import kotlin.jvm.internal.Intrinsics;
public final class FetchHistoriesResponse implements Parcelable {
    public static final Parcelable.Creator<FetchHistoriesResponse> CREATOR = new MultiParcelCreator(15);
    public final boolean isError;
    public final boolean isListUpdated;
    public final List<MDSong> mdSongList;
    /**
     * Nullable, unlike total, so the parcel form puts a presence flag before it.
     */
    public final Integer page;
    public final int total;

    public FetchHistoriesResponse(boolean z, boolean z2, int i, Integer num, List<MDSong> list) {
        Intrinsics.checkNotNullParameter(list, "mdSongList");
        this.isError = z;
        this.isListUpdated = z2;
        this.total = i;
        this.page = num;
        this.mdSongList = list;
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
        if (!(obj instanceof FetchHistoriesResponse)) {
            return false;
        }
        FetchHistoriesResponse fetchHistoriesResponse = (FetchHistoriesResponse) obj;
        if (this.isError != fetchHistoriesResponse.isError) {
            return false;
        }
        if (this.isListUpdated != fetchHistoriesResponse.isListUpdated) {
            return false;
        }
        if (this.total != fetchHistoriesResponse.total) {
            return false;
        }
        if (!Intrinsics.areEqual(this.page, fetchHistoriesResponse.page)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mdSongList, fetchHistoriesResponse.mdSongList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Booleans count as 1 or 0 in a multiply-by-31 chain: isError true and isListUpdated false
        // give (1*31 + 0)*31 = 961, which goes to i2_2.v along with total.
        int i = (this.isError ? 1 : 0) * 31;
        int i2 = (i + (this.isListUpdated ? 1 : 0)) * 31;
        int v = i2_2.v(this.total, i2, 31);
        Integer num = this.page;
        // A null page adds 0, the same amount as page 0.
        int i3 = (v + (num == null ? 0 : num.hashCode())) * 31;
        return this.mdSongList.hashCode() + i3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FetchHistoriesResponse(isError=");
        sb.append(this.isError);
        sb.append(", isListUpdated=");
        sb.append(this.isListUpdated);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", mdSongList=");
        return ToStringHelper.appendAndClose(sb, this.mdSongList, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.isError ? 1 : 0);
        parcel.writeInt(this.isListUpdated ? 1 : 0);
        parcel.writeInt(this.total);
        Integer num = this.page;
        // Null is written as a single 0; otherwise a 1 precedes the value, e.g. page 3 is written
        // as 1 then 3.
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
        List<MDSong> list = this.mdSongList;
        // The count goes first so the reader knows how many songs follow; an empty list writes
        // only 0.
        parcel.writeInt(list.size());
        for (MDSong writeToParcel : list) {
            writeToParcel.writeToParcel(parcel, i);
        }
    }

    // Fills in defaults for every argument whose bit is set in the mask.
    public FetchHistoriesResponse(boolean z, boolean z2, int i, Integer num, List list, int i2) {
        // Bits 1, 2, 4, 8 and 16 reset isError, isListUpdated, total, page and the list; e.g. mask
        // 24 keeps both flags and total but sets page to null and the list to CollectionsKt.emptyList().
        this((i2 & 1) != 0 ? false : z, (i2 & 2) != 0 ? false : z2, (i2 & 4) != 0 ? 0 : i, (i2 & 8) != 0 ? null : num, (i2 & 16) != 0 ? CollectionsKt.emptyList() : list);
    }
}

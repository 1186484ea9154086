/*
 * Holds one page of score history results together with error, update and paging flags. It can be
 * written to a Parcel, and equality and hashing cover all five fields. The second constructor lets
 * callers pass only some values and take defaults for the rest.
 */
package app.mypage.scoring2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import app.karaoke.model.MultiParcelCreator;

import scoring.ScoreRecord;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
public final class ScoreHistoriesResponse implements Parcelable {
    /**
     * Reading a Parcel back goes through MultiParcelCreator(21), which must read the fields in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ScoreHistoriesResponse> CREATOR = new MultiParcelCreator(21);
    public final List dataList;
    public final boolean hasMore;
    public final boolean isError;
    public final boolean isListUpdated;
    public final Integer page;

    public ScoreHistoriesResponse(boolean z, boolean z2, Integer num, boolean z3, List list, int i) {
        // Each mask bit replaces one argument with its default: 1 makes isError false, 2 makes
        // isListUpdated false, 4 makes page null, 8 makes hasMore false, and 16 uses EmptyList.INSTANCE for the
        // list. For example, a mask of 20 keeps the three flags as passed and defaults page and
        // dataList.
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2, (i & 4) != 0 ? null : num, (i & 8) != 0 ? false : z3, (i & 16) != 0 ? EmptyList.INSTANCE : list);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreHistoriesResponse)) {
            return false;
        }
        ScoreHistoriesResponse scoreHistoriesResponse = (ScoreHistoriesResponse) obj;
        if (this.isError != scoreHistoriesResponse.isError || this.isListUpdated != scoreHistoriesResponse.isListUpdated || !Intrinsics.areEqual(this.page, scoreHistoriesResponse.page) || this.hasMore != scoreHistoriesResponse.hasMore || !Intrinsics.areEqual(this.dataList, scoreHistoriesResponse.dataList)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = this.isError ? 1 : 0;
        int i2 = i * 31;
        int i3 = this.isListUpdated ? 1 : 0;
        int iHashCode = (i3 + i2) * 31;
        Integer num = this.page;
        int hashCode = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        // Folds the fields in the order isError, isListUpdated, page (0 when null), hasMore,
        // dataList, multiplying by 31 at each step.
        return this.dataList.hashCode() + ((hashCode + (this.hasMore ? 1 : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScoreHistoriesResponse(isError=").append(this.isError).append(", isListUpdated=").append(this.isListUpdated).append(", page=").append(this.page).append(", hasMore=").append(this.hasMore).append(", dataList=");
        sb.append(this.dataList);
        sb.append(')');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes isError, isListUpdated, page, hasMore, the record count, and then each record,
        // all in that order.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.isError ? 1 : 0);
        parcel.writeInt(this.isListUpdated ? 1 : 0);
        Integer num = this.page;
        int i2;
        // A null page is written as a single 0. A present page is written as 1 followed by its
        // value, so page 5 becomes 1 then 5. A reader uses the first int to decide whether a value
        // follows.
        if (num == null) {
            i2 = 0;
        } else {
            parcel.writeInt(1);
            i2 = num.intValue();
        }
        parcel.writeInt(i2);
        parcel.writeInt(this.hasMore ? 1 : 0);
        List list = this.dataList;
        // The count comes before the records so that a reader knows how many ScoreRecord entries
        // follow.
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((ScoreRecord) it.next()).writeToParcel(parcel, i);
        }
    }

    public ScoreHistoriesResponse(boolean z, boolean z2, Integer num, boolean z3, List list) {
        Intrinsics.checkNotNullParameter(list, "dataList");
        this.isError = z;
        this.isListUpdated = z2;
        this.page = num;
        this.hasMore = z3;
        this.dataList = list;
    }
}

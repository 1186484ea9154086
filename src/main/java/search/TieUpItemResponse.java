/*
 * Parcelable snapshot of a tie-up search state: an error flag, a list-updated flag, the hit count,
 * the scroll position and the TieUp list. The mask constructor fills in defaults and then
 * delegates to the main constructor, which rejects a null list. writeToParcel writes four ints,
 * then the list size, then each TieUp writing itself. The MultiParcelCreator built with 25 must
 * read back this same layout.
 */
package search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.i2_2;

import java.util.Iterator;
import java.util.List;

import text.ToStringHelper;
import jp.co.renbezo.karaokejoysound.ui.data.TieUp;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.karaoke.model.MultiParcelCreator;

public final class TieUpItemResponse implements Parcelable {
    /**
     * Building instances from a parcel is delegated to this creator, built with the argument 25 as
     * given.
     */
    public static final Parcelable.Creator<TieUpItemResponse> CREATOR = new MultiParcelCreator(25);
    public final int hitCount;
    public final boolean isError;
    public final boolean isListUpdated;
    public final int scrollToPosition;
    public final List tieUpList;

    public TieUpItemResponse(boolean isError, boolean isListUpdated, int hitCount, int scrollToPosition, List tieUpList) {
        // A null list is rejected here; set bit 16 in the mask constructor to substitute
        // EmptyList.INSTANCE instead.
        Intrinsics.checkNotNullParameter(tieUpList, "tieUpList");
        this.isError = isError;
        this.isListUpdated = isListUpdated;
        this.hitCount = hitCount;
        this.scrollToPosition = scrollToPosition;
        this.tieUpList = tieUpList;
    }

    /** An empty response: no error, nothing updated, no items. */
    public TieUpItemResponse() {
        this(false, false, 0, 0, null, 31);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public TieUpItemResponse(boolean isError, boolean isListUpdated, int hitCount, int scrollToPosition, List list, int defaultsMask) {
        // Bit 1 resets isError to false, bit 2 resets isListUpdated to false, bit 4 sets hitCount
        // to 0, bit 8 sets scrollToPosition to 0, and bit 16 replaces the list with
        // EmptyList.INSTANCE. For example, mask 9 (1+8) keeps the list-updated flag and the hit
        // count but forces isError to false and the scroll position to 0.
        this((defaultsMask & 1) != 0 ? false : isError, (defaultsMask & 2) != 0 ? false : isListUpdated, (defaultsMask & 4) != 0 ? 0 : hitCount, (defaultsMask & 8) == 0 ? scrollToPosition : 0, (defaultsMask & 16) != 0 ? EmptyList.INSTANCE : list);
    }

        @Override // android.os.Parcelable
        public int describeContents() {
                return 0;
        }

        @Override
        public boolean equals(Object obj) {
                if (this == obj) {
                        return true;
                }
                if (!(obj instanceof TieUpItemResponse)) {
                        return false;
                }
                TieUpItemResponse tieUpItemResponse = (TieUpItemResponse) obj;
                // All five fields must match; the list goes through Intrinsics.areEqual and the
                // other fields use ==.
                return this.isError == tieUpItemResponse.isError && this.isListUpdated == tieUpItemResponse.isListUpdated && this.hitCount == tieUpItemResponse.hitCount && this.scrollToPosition == tieUpItemResponse.scrollToPosition && Intrinsics.areEqual(this.tieUpList, tieUpItemResponse.tieUpList);
        }

        @Override
        public int hashCode() {
                int error = this.isError ? 1 : 0;
                int errorHash = (error != 0 ? 1 : error) * 31;
                int listUpdated = this.isListUpdated ? 1 : 0;
                // For example, isError false and isListUpdated true give 0 * 31 = 0, then (0 + 1)
                // * 31 = 31 at this point.
                int listUpdatedHash = (errorHash + (listUpdated == 0 ? listUpdated : 1)) * 31;
                int hitCountHash = i2_2.v(this.hitCount, listUpdatedHash, 31);
                int scrollHash = i2_2.v(this.scrollToPosition, hitCountHash, 31);
                // Unlike the other fields, the list hash is added without being multiplied again.
                return this.tieUpList.hashCode() + scrollHash;
        }

        @Override
        public String toString() {
                StringBuilder sb = new StringBuilder("TieUpItemResponse(isError=");
                sb.append(this.isError);
                sb.append(", isListUpdated=");
                sb.append(this.isListUpdated);
                sb.append(", hitCount=");
                sb.append(this.hitCount);
                sb.append(", scrollToPosition=");
                sb.append(this.scrollToPosition);
                sb.append(", tieUpList=");
                return ToStringHelper.appendAndClose(sb, this.tieUpList, ')');
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
                Intrinsics.checkNotNullParameter(out, "out");
                out.writeInt(this.isError ? 1 : 0);
                out.writeInt(this.isListUpdated ? 1 : 0);
                out.writeInt(this.hitCount);
                out.writeInt(this.scrollToPosition);
                List list = this.tieUpList;
                // The size is written first so the run of elements has a known length; an empty
                // list writes just 0 after the four header ints.
                out.writeInt(list.size());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                        ((TieUp) it.next()).writeToParcel(out, flags);
                }
        }
}

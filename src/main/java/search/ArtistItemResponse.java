/*
 * Parcelable snapshot of one artist search state: an error flag, whether the list changed, the
 * total hit count, the scroll position to restore and the artist list. The second constructor
 * applies defaults through a bit mask before delegating to the first, which is how callers can
 * pass null for the list. writeToParcel writes four ints and then a size-prefixed run of Artist
 * entries. equals, hashCode and toString cover all five fields.
 */
package search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.i2_2;

import java.util.Iterator;
import java.util.List;

import text.ToStringHelper;
import jp.co.renbezo.karaokejoysound.ui.data.Artist;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.karaoke.model.MultiParcelCreator;

public final class ArtistItemResponse implements Parcelable {
    /**
     * Rebuilding from a parcel is left to the MultiParcelCreator built with 24, which must read
     * back what writeToParcel writes, in the same order.
     */
    public static final Parcelable.Creator<ArtistItemResponse> CREATOR = new MultiParcelCreator(24);
    public final List artistList;
    public final int hitCount;
    public final boolean isError;
    public final boolean isListUpdated;
    public final int scrollToPosition;

    public ArtistItemResponse(boolean isError, boolean isListUpdated, int hitCount, int scrollToPosition, List artistList) {
        // A null list is rejected here; callers with no list use the mask constructor with bit 16
        // set.
        Intrinsics.checkNotNullParameter(artistList, "artistList");
        this.isError = isError;
        this.isListUpdated = isListUpdated;
        this.hitCount = hitCount;
        this.scrollToPosition = scrollToPosition;
        this.artistList = artistList;
    }

    /** An empty response: no error, nothing updated, no items. */
    public ArtistItemResponse() {
        this(false, false, 0, 0, null, 31);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public ArtistItemResponse(boolean isError, boolean isListUpdated, int hitCount, int scrollToPosition, List list, int defaultsMask) {
        // The bits map as follows: 1 to isError, 2 to isListUpdated, 4 to hitCount, 8 to
        // scrollToPosition and 16 to the list. For example, mask 30 (2+4+8+16) keeps isError as
        // passed but forces false, 0, 0 and EmptyList.INSTANCE, so a null list argument never
        // reaches the check in the main constructor.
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
                if (!(obj instanceof ArtistItemResponse)) {
                        return false;
                }
                ArtistItemResponse artistItemResponse = (ArtistItemResponse) obj;
                return this.isError == artistItemResponse.isError && this.isListUpdated == artistItemResponse.isListUpdated && this.hitCount == artistItemResponse.hitCount && this.scrollToPosition == artistItemResponse.scrollToPosition && Intrinsics.areEqual(this.artistList, artistItemResponse.artistList);
        }

        @Override
        public int hashCode() {
                int error = this.isError ? 1 : 0;
                // Booleans count as 1 or 0 with multiplier 31. For example, isError true gives 31
                // here, and isListUpdated false then gives (31 + 0) * 31 = 961, before hitCount
                // and scrollToPosition are folded in through i2_2.v.
                int errorHash = (error != 0 ? 1 : error) * 31;
                int listUpdated = this.isListUpdated ? 1 : 0;
                int listUpdatedHash = (errorHash + (listUpdated == 0 ? listUpdated : 1)) * 31;
                int hitCountHash = i2_2.v(this.hitCount, listUpdatedHash, 31);
                int scrollHash = i2_2.v(this.scrollToPosition, hitCountHash, 31);
                // The list hash is added last, without a further multiply by 31.
                return this.artistList.hashCode() + scrollHash;
        }

        @Override
        public String toString() {
                StringBuilder sb = new StringBuilder("ArtistItemResponse(isError=");
                sb.append(this.isError);
                sb.append(", isListUpdated=");
                sb.append(this.isListUpdated);
                sb.append(", hitCount=");
                sb.append(this.hitCount);
                sb.append(", scrollToPosition=");
                sb.append(this.scrollToPosition);
                sb.append(", artistList=");
                return ToStringHelper.appendAndClose(sb, this.artistList, ')');
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
                Intrinsics.checkNotNullParameter(out, "out");
                // Both booleans are written as full ints, 1 or 0.
                out.writeInt(this.isError ? 1 : 0);
                out.writeInt(this.isListUpdated ? 1 : 0);
                out.writeInt(this.hitCount);
                out.writeInt(this.scrollToPosition);
                List list = this.artistList;
                // The count is written before the elements so a reader knows how many Artist
                // entries follow. An element that is not an Artist throws ClassCastException
                // partway through the write.
                out.writeInt(list.size());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                        ((Artist) it.next()).writeToParcel(out, flags);
                }
        }
}

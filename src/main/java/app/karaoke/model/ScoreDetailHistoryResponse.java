/*
 * Result of a score-detail history request, passable through an Android Parcel. It holds an error
 * flag, an optional ServiceError2 and an optional UI MDSong. As in the other response types, a
 * mask constructor supplies defaults. writeToParcel puts a 0 or 1 int before each nullable object
 * so the reader knows whether its data follows.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.renbezo.karaokejoysound.ui.data.MDSong;
import kotlin.jvm.internal.Intrinsics;
public final class ScoreDetailHistoryResponse implements Parcelable {
    public static final Creator<ScoreDetailHistoryResponse> CREATOR = new ParcelableCreator(18);
    public final boolean isError;
    public final MDSong mdSong;
    public final ServiceError2 serviceError;

    public ScoreDetailHistoryResponse(boolean isError, ServiceError2 serviceError, MDSong mdSong) {
        this.isError = isError;
        this.serviceError = serviceError;
        this.mdSong = mdSong;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public ScoreDetailHistoryResponse(boolean isError, ServiceError2 serviceError, MDSong mdSong, int defaults) {
        // Bit 1 forces isError to false, bit 2 drops serviceError and bit 4 drops mdSong. With
        // defaults = 7 every passed argument is ignored, and the result has isError false and both
        // objects null.
        this((defaults & 1) != 0 ? false : isError, (defaults & 2) != 0 ? null : serviceError, (defaults & 4) != 0 ? null : mdSong);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScoreDetailHistoryResponse)) {
            return false;
        }
        ScoreDetailHistoryResponse scoreDetailHistoryResponse = (ScoreDetailHistoryResponse) other;
        if (this.isError != scoreDetailHistoryResponse.isError) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceError, scoreDetailHistoryResponse.serviceError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mdSong, scoreDetailHistoryResponse.mdSong)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Nulls contribute 0; e.g. isError true with both objects null gives 1*31 = 31, then
        // (31+0)*31 = 961, then 961+0 = 961.
        int hashCode = (this.isError ? 1 : 0) * 31;
        ServiceError2 serviceError2 = this.serviceError;
        hashCode = (hashCode + (serviceError2 == null ? 0 : serviceError2.hashCode())) * 31;
        MDSong mdSong = this.mdSong;
        return hashCode + (mdSong != null ? mdSong.hashCode() : 0);
    }

    public final String toString() {
        return "ScoreDetailHistoryResponse(isError=" + this.isError + ", serviceError=" + this.serviceError + ", mdSong=" + this.mdSong + ')';
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is fixed: the flag, the serviceError marker and body, then the mdSong marker
        // and body. The reader must follow the same sequence.
        out.writeInt(this.isError ? 1 : 0);
        ServiceError2 serviceError2 = this.serviceError;
        if (serviceError2 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            serviceError2.writeToParcel(out, flags);
        }
        MDSong mdSong = this.mdSong;
        // A null mdSong writes only 0 and returns, so nothing further for this object follows in
        // the parcel.
        if (mdSong == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        mdSong.writeToParcel(out, flags);
    }
}

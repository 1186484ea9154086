/*
 * Parcelable result that pairs an isError flag with an optional ContentsInfo. The
 * MultiParcelCreator(5) CREATOR recreates it from a parcel.
 */
package app.karaoke.playback;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;
import jp.co.renbezo.karaokejoysound.entity.ContentsInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ContentsInfoResponse implements Parcelable {
    public static final Parcelable.Creator<ContentsInfoResponse> CREATOR = new MultiParcelCreator(5);
    public final ContentsInfo contentsInfo;
    public final boolean isError;

    public ContentsInfoResponse(boolean z, ContentsInfo contentsInfo) {
        this.isError = z;
        this.contentsInfo = contentsInfo;
    }

    /**
     * Bit 1 of i replaces z with false and bit 2 replaces contentsInfo with null. So i = 3 yields
     * (false, null) whatever was passed.
     */
    public ContentsInfoResponse(boolean z, ContentsInfo contentsInfo, int i) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? null : contentsInfo);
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
        if (!(obj instanceof ContentsInfoResponse)) {
            return false;
        }
        ContentsInfoResponse contentsInfoResponse = (ContentsInfoResponse) obj;
        boolean z = contentsInfoResponse.isError;
        boolean z2 = this.isError;
        // The flag test reduces to z == z2: a true isError needs a true flag on the other side,
        // and a false one needs a false flag.
        return (!z2 ? z == z2 : !!z) && Intrinsics.areEqual(this.contentsInfo, contentsInfoResponse.contentsInfo);
    }

    public final int hashCode() {
        boolean z = this.isError;
        int i = z ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        int i2 = i * 31;
        ContentsInfo contentsInfo = this.contentsInfo;
        // Only contentsInfo.pictures feeds the hash. For example, isError true with a null
        // contentsInfo gives 1 * 31 + 0 = 31.
        return i2 + (contentsInfo == null ? 0 : contentsInfo.getPictures().hashCode());
    }

    public final String toString() {
        boolean z = this.isError;
        ContentsInfo contentsInfo = this.contentsInfo;
        StringBuilder sb = new StringBuilder();
        sb.append("ContentsInfoResponse(isError=");
        sb.append(z);
        sb.append(", contentsInfo=");
        sb.append(contentsInfo);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The flag is written as an int, 1 or 0, before contentsInfo, and whatever reads the
        // parcel must consume them in that order.
        parcel.writeInt(this.isError ? 1 : 0);
        parcel.writeParcelable(this.contentsInfo, i);
    }
}

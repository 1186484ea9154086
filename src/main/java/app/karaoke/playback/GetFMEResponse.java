/*
 * Parcelable result that pairs an isError flag with an optional GetFME. The MultiParcelCreator(6)
 * CREATOR recreates it from a parcel.
 */
package app.karaoke.playback;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;
import jp.co.renbezo.karaokejoysound.entity.GetFME;

import kotlin.jvm.internal.Intrinsics;

public final class GetFMEResponse implements Parcelable {
    public static final Parcelable.Creator<GetFMEResponse> CREATOR = new MultiParcelCreator(6);
    public final GetFME fme;
    public final boolean isError;

    public GetFMEResponse(boolean z, GetFME getFME) {
        this.isError = z;
        this.fme = getFME;
    }

    /**
     * Bit 1 of i forces isError to false and bit 2 forces fme to null. With i = 2, the arguments
     * (true, x) yield (true, null).
     */
    public GetFMEResponse(boolean z, GetFME getFME, int i) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? null : getFME);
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
        if (!(obj instanceof GetFMEResponse)) {
            return false;
        }
        GetFMEResponse getFMEResponse = (GetFMEResponse) obj;
        boolean z = getFMEResponse.isError;
        boolean z2 = this.isError;
        // Equality needs matching flags and fme values equal under Intrinsics.areEqual, which
        // treats two nulls as equal.
        return (!z2 ? z == z2 : !!z) && Intrinsics.areEqual(this.fme, getFMEResponse.fme);
    }

    public final int hashCode() {
        boolean z = this.isError;
        int i = z ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        int i2 = i * 31;
        GetFME getFME = this.fme;
        // The hash is 31 times the flag plus fme's hash, so a non-error response with a null fme
        // hashes to 0.
        return i2 + (getFME == null ? 0 : getFME.hashCode());
    }

    public final String toString() {
        boolean z = this.isError;
        GetFME getFME = this.fme;
        StringBuilder sb = new StringBuilder();
        sb.append("GetFMEResponse(isError=");
        sb.append(z);
        sb.append(", getFME=");
        sb.append(getFME);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The int flag is written before fme, the same order ContentsInfoResponse uses, and
        // reading must follow that order.
        parcel.writeInt(this.isError ? 1 : 0);
        parcel.writeParcelable(this.fme, i);
    }
}

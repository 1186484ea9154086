/*
 * Carries the result of a favorite request: an error flag, an optional ServiceError2 and a
 * nullable isFavorite. It is a Parcelable value whose equals, hashCode and toString cover the
 * three fields. CREATOR must read back the writeToParcel layout in order.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
public final class FavoriteResponse implements Parcelable {
    public static final Creator<FavoriteResponse> CREATOR = new ParcelableCreator(6);

    public final Boolean isFavorite;

    public final boolean error;

    public final ServiceError2 serviceError;

    /**
     * isFavorite is a Boolean and may be null, which is distinct from false.
     */
    public FavoriteResponse(boolean isError, ServiceError2 serviceError, Boolean isFavorite) {
        this.error = isError;
        this.serviceError = serviceError;
        this.isFavorite = isFavorite;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteResponse)) {
            return false;
        }
        FavoriteResponse favoriteResponse = (FavoriteResponse) obj;
        if (this.error != favoriteResponse.error) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceError, favoriteResponse.serviceError)) {
            return false;
        }
        return Intrinsics.areEqual(this.isFavorite, favoriteResponse.isFavorite);
    }

    public final int hashCode() {
        // Hashes as (error * 31 + serviceError hash) * 31 + isFavorite hash, counting error as 1
        // or 0 and nulls as 0.
        int result = (this.error ? 1 : 0) * 31;
        ServiceError2 serviceError = this.serviceError;
        int withServiceError = (result + (serviceError == null ? 0 : serviceError.hashCode())) * 31;
        Boolean isFavorite = this.isFavorite;
        return withServiceError + (isFavorite != null ? isFavorite.hashCode() : 0);
    }

    public final String toString() {
        return "FavoriteResponse(isError=" + this.error + ", serviceError=" + this.serviceError + ", isFavorite=" + this.isFavorite + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The order is error, then the flagged serviceError, then the flagged isFavorite.
        parcel.writeInt(this.error ? 1 : 0);
        ServiceError2 serviceError = this.serviceError;
        if (serviceError == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            serviceError.writeToParcel(parcel, flags);
        }
        Boolean isFavorite = this.isFavorite;
        // isFavorite uses up to two ints: true writes 1, 1; false writes 1, 0; null writes a lone
        // 0.
        if (isFavorite == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(isFavorite.booleanValue() ? 1 : 0);
        }
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public FavoriteResponse(boolean isError, ServiceError2 serviceError, Boolean isFavorite, int defaults) {
        // Bits 1, 2 and 4 reset isError to false and the other two arguments to null. Defaults 6
        // keeps only isError.
        this((defaults & 1) != 0 ? false : isError, (defaults & 2) != 0 ? null : serviceError, (defaults & 4) != 0 ? null : isFavorite);
    }
}

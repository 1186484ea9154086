/*
 * Carries the outcome of a delete: an error flag, an optional ServiceError2, and an optional
 * position and song name. It is a Parcelable value whose equals, hashCode and toString cover all
 * four fields. CREATOR must read back the writeToParcel layout in the same order.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

public final class DeleteResponse implements Parcelable {
    public static final Creator<DeleteResponse> CREATOR = new ParcelableCreator(5);

    public final boolean isError;

    public final Integer position;

    public final String songName;

    public final ServiceError2 serviceError;

    /**
     * No argument is checked, and every argument except isError may be null.
     */
    public DeleteResponse(boolean isError, ServiceError2 serviceError, Integer position, String songName) {
        this.isError = isError;
        this.serviceError = serviceError;
        this.position = position;
        this.songName = songName;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteResponse)) {
            return false;
        }
        DeleteResponse deleteResponse = (DeleteResponse) obj;
        if (this.isError != deleteResponse.isError) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceError, deleteResponse.serviceError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, deleteResponse.position)) {
            return false;
        }
        return Intrinsics.areEqual(this.songName, deleteResponse.songName);
    }

    public final int hashCode() {
        // Folds the fields as result * 31 + hash, counting error as 1 or 0 and nulls as 0. For
        // example, error true with everything else null gives ((1*31)*31)*31 = 29791.
        int result = (this.isError ? 1 : 0) * 31;
        ServiceError2 serviceError = this.serviceError;
        int withServiceError = (result + (serviceError == null ? 0 : serviceError.hashCode())) * 31;
        Integer position = this.position;
        int withPosition = (withServiceError + (position == null ? 0 : position.hashCode())) * 31;
        String songName = this.songName;
        return withPosition + (songName != null ? songName.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("DeleteResponse(isError=");
        builder.append(this.isError);
        builder.append(", serviceError=");
        builder.append(this.serviceError);
        builder.append(", position=");
        builder.append(this.position);
        builder.append(", songName=");
        return ToStringHelper.appendAndClose(builder, this.songName, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The layout is the error int, the flagged serviceError and the flagged position, then
        // songName through writeString, which carries its own null marker.
        parcel.writeInt(this.isError ? 1 : 0);
        ServiceError2 serviceError = this.serviceError;
        if (serviceError == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            serviceError.writeToParcel(parcel, flags);
        }
        Integer position = this.position;
        // For example, position 3 is written as 1, 3, and a null position as a lone 0.
        if (position == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(position.intValue());
        }
        parcel.writeString(this.songName);
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public DeleteResponse(boolean isError, ServiceError2 serviceError, Integer position, String songName, int defaults) {
        // Bits 1, 2, 4 and 8 reset isError to false and serviceError, position and songName to
        // null. Defaults 12 keeps the error fields but drops position and songName.
        this((defaults & 1) != 0 ? false : isError, (defaults & 2) != 0 ? null : serviceError, (defaults & 4) != 0 ? null : position, (defaults & 8) != 0 ? null : songName);
    }
}

/*
 * Parcelable error returned by a service call, holding an optional message and an optional
 * ErrorCode type, plus a helper that shows the error as a toast. writeToParcel writes the message
 * string, then a 0/1 marker and, when a type is present, the ErrorCode constant's name. The
 * CREATOR must read these back in that order.
 */
package app.karaoke.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import app.model.ErrorCode;
import jp.co.renbezo.karaokeplus.R;
import kotlin.jvm.internal.Intrinsics;
public final class ServiceError2 implements Parcelable {
    public static final Creator<ServiceError2> CREATOR = new ParcelableCreator(23);
    public final String message;
    public final ErrorCode type;

    public ServiceError2(String message, ErrorCode type) {
        this.message = message;
        this.type = type;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceError2)) {
            return false;
        }
        ServiceError2 serviceError2 = (ServiceError2) other;
        if (!Intrinsics.areEqual(this.message, serviceError2.message)) {
            return false;
        }
        // type is compared by identity, which is enough for enum constants and treats two null
        // types as equal.
        if (this.type != serviceError2.type) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String message = this.message;
        ErrorCode errorCode = this.type;
        // Nulls contribute 0; e.g. a null message and a null type hash to 0*31+0 = 0.
        return ((message == null ? 0 : message.hashCode()) * 31) + (errorCode != null ? errorCode.hashCode() : 0);
    }

    // Shows the server's message, or the default error text when there is none.
    public final void showToast(Context context) {
        String message = this.message;
        if (message != null) {
            // A duration of 0 is Toast.LENGTH_SHORT in the Android API.
            Toast.makeText(context, message, 0).show();
        } else {
            Toast.makeText(context, R.string.default_service_error_message, 0).show();
        }
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ServiceError(message=");
        stringBuilder.append(this.message);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.message);
        ErrorCode errorCode = this.type;
        // A null type writes only the 0 marker and returns. Otherwise its name() is written so the
        // reader can restore the constant by name.
        if (errorCode == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        out.writeString(errorCode.name());
    }
}

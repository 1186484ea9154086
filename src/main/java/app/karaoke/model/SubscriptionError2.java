/*
 * Carries an error code and message, either of which may be null, and is read back by
 * MultiParcelCreator case 0 as two strings in code-then-message order.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionError2 implements Parcelable {
    public static final Parcelable.Creator<SubscriptionError2> CREATOR;
    public final String code;
    public final String message;

    static {
        CREATOR = new MultiParcelCreator(0);
    }

    public SubscriptionError2(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override  // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SubscriptionError2)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.code, ((SubscriptionError2)other).code)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((SubscriptionError2)other).message);
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so a null code and a non-null message give just the message's
        // hash.
        return (this.code == null ? 0 : this.code.hashCode()) * 0x1F + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override
    public String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("SubscriptionError(code=").append(this.code).append(", message="), this.message, ')');
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order must match case 0 of MultiParcelCreator, which passes its first string as
        // code and its second as message.
        out.writeString(this.code);
        out.writeString(this.message);
    }
}

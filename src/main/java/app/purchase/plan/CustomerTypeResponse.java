/*
 * Carries the result of a customer type lookup: an error flag, an optional ServiceError2 and a
 * customer type that is never null. It is parceled with the same presence-flag scheme as
 * BuyResponse, except that the required customer type is written with no flag before it.
 */
package app.purchase.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.CustomerType;
import app.karaoke.model.MultiParcelCreator;
import app.karaoke.model.ServiceError2;
import kotlin.jvm.internal.Intrinsics;

final public class CustomerTypeResponse implements Parcelable {
    public static final Creator<CustomerTypeResponse> CREATOR = new MultiParcelCreator(23);

    public final boolean isError;

    public final ServiceError2 serviceError;

    public final CustomerType customerType;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomerTypeResponse)) {
            return false;
        }
        final var other = (CustomerTypeResponse) o;
        if (isError != other.isError) {
            return false;
        }
        if (!Intrinsics.areEqual(serviceError, other.serviceError)) {
            return false;
        }
        if (customerType != other.customerType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        var isError = this.isError ? 1 : 0;
        isError = isError * 31;
        isError += (serviceError != null ? serviceError.hashCode() : 0);
        isError = (isError * 31);
        // Example: isError true with no service error gives (1*31+0)*31 = 961, plus the customer
        // type's hash. No null check is needed because the constructor rejects a null type.
        return customerType.hashCode() + isError;
    }

    @Override
    public final String toString() {
        return "CustomerTypeResponse(isError=" + isError + ", serviceError=" + serviceError + ", customerType=" + customerType + ')';
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(isError != false ? 1 : 0);
        var serviceError = this.serviceError;
        if (serviceError == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            serviceError.writeToParcel(out, flags);
        }
        // No presence flag precedes the name, so a reader must read it unconditionally after the
        // service error.
        out.writeString(customerType.name());
    }

    public CustomerTypeResponse(boolean isError, ServiceError2 serviceError, CustomerType customerType) {
        Intrinsics.checkNotNullParameter(customerType, "customerType");
        this.isError = isError;
        this.serviceError = serviceError;
        this.customerType = customerType;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CustomerTypeResponse(boolean isError, ServiceError2 serviceError, CustomerType customerType, int mask) {
        // When bit 4 is set, the default is CustomerType.FREE rather than null, because the main
        // constructor rejects a null customer type.
        this((mask & 1) != 0 ? false : isError,
                (mask & 2) != 0 ? null : serviceError,
                (mask & 4) != 0 ? CustomerType.FREE : customerType);
    }
}

/*
 * Carries the outcome of a purchase request across Parcel boundaries. It holds an error flag, an
 * optional ServiceError2, an optional SubscriptionResistResponse2 and the customer type the
 * purchase targets. All three object fields may be null, and equality, hashing, toString and
 * parceling each treat null as a value of its own.
 */
package app.purchase.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.CustomerType;
import app.karaoke.model.MultiParcelCreator;
import app.karaoke.model.ServiceError2;
import app.karaoke.model.SubscriptionResistResponse2;
import kotlin.jvm.internal.Intrinsics;

public final class BuyResponse implements Parcelable {
    /**
     * The CREATOR must read values back in exactly the order, and with the same presence flags,
     * that writeToParcel writes them.
     */
    public final static Creator<BuyResponse> CREATOR = new MultiParcelCreator(22);

    public final boolean isError;

    public final ServiceError2 serviceError;

    public final SubscriptionResistResponse2 subscriptionResistResponse;

    public final CustomerType buyTargetCustomerType;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BuyResponse)) {
            return false;
        }
        BuyResponse other = (BuyResponse) o;
        if (isError != other.isError)
            return false;

        if (!Intrinsics.areEqual(serviceError, other.serviceError)) return false;
        if (!Intrinsics.areEqual(subscriptionResistResponse, other.subscriptionResistResponse)) return false;
        if (buyTargetCustomerType != other.buyTargetCustomerType) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: isError true with all other fields null gives ((1*31+0)*31+0)*31+0 = 29791.
        int errorFlag = isError ? 1 : 0;
        int result = (errorFlag * 31) + (serviceError == null ? 0 : serviceError.hashCode());
        int combined = result * 31 + (subscriptionResistResponse == null ? 0 : subscriptionResistResponse.hashCode());
        return combined * 31 + (buyTargetCustomerType == null ? 0 : buyTargetCustomerType.hashCode());

    }

    @Override
    public final String toString() {
        return "BuyResponse(isError=" + isError + ", serviceError=" + serviceError + ", subscriptionResistResponse=" + subscriptionResistResponse + ", buyTargetCustomerType=" + buyTargetCustomerType + ')';
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The layout is one int for isError, then for each object field an int 0 for null, or an
        // int 1 followed by the value. The customer type is written by its constant name, so
        // renaming a constant makes earlier parcels unreadable as that type.
        out.writeInt(isError ? 1 : 0);
        var serviceError = this.serviceError;
        if (serviceError == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            serviceError.writeToParcel(out, flags);
        }
        var subscriptionResistResponse = this.subscriptionResistResponse;
        if (subscriptionResistResponse == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            subscriptionResistResponse.writeToParcel(out, flags);
        }
        var buyTargetCustomerType = this.buyTargetCustomerType;
        if (buyTargetCustomerType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(buyTargetCustomerType.name());
        }
    }

    public BuyResponse(boolean isError, ServiceError2 serviceError, SubscriptionResistResponse2 subscriptionResistResponse, CustomerType buyTargetCustomerType) {
        this.isError = isError;
        this.serviceError = serviceError;
        this.subscriptionResistResponse = subscriptionResistResponse;
        this.buyTargetCustomerType = buyTargetCustomerType;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BuyResponse(boolean isError, ServiceError2 serviceError, SubscriptionResistResponse2 subscriptionResistResponse, CustomerType buyTargetCustomerType, int mask) {
        // Example: mask 6 (bits 2 and 4) keeps isError and buyTargetCustomerType and sets
        // serviceError and subscriptionResistResponse to null. Mask 0 passes every argument
        // through unchanged.
        this((mask & 1) != 0 ? false : isError,
                (mask & 2) != 0 ? null : serviceError,
                (mask & 4) != 0 ? null : subscriptionResistResponse,
                (mask & 8) != 0 ? null : buyTargetCustomerType);
    }
}

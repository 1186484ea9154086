/*
 * Result of a products request, passable through an Android Parcel. It carries an error flag, an
 * optional ServiceError2 and an optional product list. The four-argument constructor lets callers
 * omit arguments through a bitmask, and equals and hashCode compare all three fields.
 * writeToParcel puts a 0/1 presence marker before each nullable field so the reader knows whether
 * data follows.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringHelper;

import java.util.List;

public final class ProductsResponse implements Parcelable {
    public static final Creator<ProductsResponse> CREATOR = new ParcelableCreator(15);
    public final boolean isError;
    public final List products;
    public final ServiceError2 serviceError;

    public ProductsResponse(boolean isError, ServiceError2 serviceError, List products) {
        this.isError = isError;
        this.serviceError = serviceError;
        this.products = products;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public ProductsResponse(boolean isError, ServiceError2 serviceError, List products, int defaults) {
        // Bit 1 resets isError to false, bit 2 sets serviceError to null and bit 4 sets products
        // to null; e.g. defaults = 6 keeps isError but gives null serviceError and products.
        this((defaults & 1) != 0 ? false : isError, (defaults & 2) != 0 ? null : serviceError, (defaults & 4) != 0 ? null : products);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductsResponse)) {
            return false;
        }
        ProductsResponse productsResponse = (ProductsResponse) other;
        if (this.isError != productsResponse.isError) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceError, productsResponse.serviceError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.products, productsResponse.products)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Null fields contribute 0, so a response with isError false and both objects null hashes
        // to 0: 0*31, then (0+0)*31, then 0+0.
        int hashCode = (this.isError ? 1 : 0) * 31;
        ServiceError2 serviceError2 = this.serviceError;
        hashCode = (hashCode + (serviceError2 == null ? 0 : serviceError2.hashCode())) * 31;
        List list = this.products;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ProductsResponse(isError=");
        stringBuilder.append(this.isError);
        stringBuilder.append(", serviceError=");
        stringBuilder.append(this.serviceError);
        stringBuilder.append(", products=");
        return ToStringHelper.appendAndClose(stringBuilder, this.products, ')');
    }

    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.isError ? 1 : 0);
        ServiceError2 serviceError2 = this.serviceError;
        if (serviceError2 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            serviceError2.writeToParcel(out, flags);
        }
        // A null list writes only the 0 marker and returns early. Otherwise it writes marker 1,
        // the size, then each product through writeValue, so the reader takes the count before the
        // items.
        List list = this.products;
        if (list == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        out.writeInt(list.size());
        for (Object product : list) {
            out.writeValue(product);
        }
    }
}

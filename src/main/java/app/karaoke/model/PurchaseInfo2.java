/*
 * Parcelable record of a single purchase, held as four nullable strings: product ID, purchase
 * date, status flag and expiry date. All four fields take part in equals, hashCode and toString.
 * writeToParcel writes them in constructor order, which the CREATOR must mirror when reading.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;
public final class PurchaseInfo2 implements Parcelable {
    public static final Creator<PurchaseInfo2> CREATOR = new ParcelableCreator(16);
    public final String expiresDate;
    public final String productId;
    public final String purchaseDate;
    public final String statusFlg;

    public PurchaseInfo2(String productId, String purchaseDate, String statusFlg, String expiresDate) {
        this.productId = productId;
        this.purchaseDate = purchaseDate;
        this.statusFlg = statusFlg;
        this.expiresDate = expiresDate;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Each string is compared through Intrinsics.areEqual in constructor order, and the method returns
     * false at the first difference.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseInfo2)) {
            return false;
        }
        PurchaseInfo2 purchaseInfo2 = (PurchaseInfo2) other;
        if (!Intrinsics.areEqual(this.productId, purchaseInfo2.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchaseDate, purchaseInfo2.purchaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusFlg, purchaseInfo2.statusFlg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresDate, purchaseInfo2.expiresDate)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the four strings in constructor order, multiplying by 31 between steps and counting
     * null as 0; e.g. if all four fields are null the hash is 0.
     */
    public final int hashCode() {
        String value = this.productId;
        int hashCode = (value == null ? 0 : value.hashCode()) * 31;
        value = this.purchaseDate;
        hashCode = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        value = this.statusFlg;
        hashCode = (hashCode + (value == null ? 0 : value.hashCode())) * 31;
        value = this.expiresDate;
        return hashCode + (value != null ? value.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PurchaseInfo(productId=");
        stringBuilder.append(this.productId);
        stringBuilder.append(", purchaseDate=");
        stringBuilder.append(this.purchaseDate);
        stringBuilder.append(", statusFlg=");
        stringBuilder.append(this.statusFlg);
        stringBuilder.append(", expiresDate=");
        return ToStringHelper.appendAndClose(stringBuilder, this.expiresDate, ')');
    }

    /**
     * Parcel.writeString accepts null, so no presence markers are written here, unlike the
     * response classes that flag nullable objects with 0/1 ints.
     */
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.productId);
        out.writeString(this.purchaseDate);
        out.writeString(this.statusFlg);
        out.writeString(this.expiresDate);
    }
}

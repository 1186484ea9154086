/*
 * Bundles the outcome of a subscription registration: a required ValidityStatus, an optional
 * purchase token, optional PurchaseInfo2 and SubscriptionError2 objects, and an isResisted flag.
 * writeToParcel and MultiParcelCreator case 1 must agree field for field. The same layout is also
 * read nested inside a BuyResponse through case 22, so a layout change here affects both reads.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ValidityStatus;
import text.ToStringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionResistResponse2 implements Parcelable {
    public static final Parcelable.Creator<SubscriptionResistResponse2> CREATOR;
    public final SubscriptionError2 error;
    public final boolean isResisted;
    public final PurchaseInfo2 purchaseInfo;
    public final String purchaseToken;
    public final ValidityStatus result;

    static {
        CREATOR = new MultiParcelCreator(1);
    }

    public SubscriptionResistResponse2(ValidityStatus result, String purchaseToken, PurchaseInfo2 purchaseInfo, SubscriptionError2 error, boolean isResisted) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
        this.purchaseToken = purchaseToken;
        this.purchaseInfo = purchaseInfo;
        this.error = error;
        this.isResisted = isResisted;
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
        if(!(other instanceof SubscriptionResistResponse2)) {
            return false;
        }
        if(this.result != ((SubscriptionResistResponse2)other).result) {
            return false;
        }
        if(!Intrinsics.areEqual(this.purchaseToken, ((SubscriptionResistResponse2)other).purchaseToken)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.purchaseInfo, ((SubscriptionResistResponse2)other).purchaseInfo)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.error, ((SubscriptionResistResponse2)other).error)) {
            return false;
        }
        return this.isResisted == ((SubscriptionResistResponse2)other).isResisted;
    }

    @Override
    public int hashCode() {
        int resultHash = this.result.hashCode();
        String purchaseToken = this.purchaseToken;
        PurchaseInfo2 purchaseInfo = this.purchaseInfo;
        int purchaseInfoHash = purchaseInfo == null ? 0 : purchaseInfo.hashCode();
        SubscriptionError2 error = this.error;
        // The fields are folded in the order result, token, purchaseInfo, error, with each step
        // multiplying by 31 and null counting as 0. isResisted then adds 1 after the final
        // multiply.
        int partialHash = ((purchaseInfoHash + ((purchaseToken == null ? 0 : purchaseToken.hashCode()) + resultHash * 0x1F) * 0x1F) * 0x1F + (error == null ? 0 : error.hashCode())) * 0x1F;
        return this.isResisted ? partialHash + 1 : partialHash;
    }

    @Override
    public String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("SubscriptionResistResponse(result=").append(this.result).append(", purchaseToken=")
                .append(this.purchaseToken).append(", purchaseInfo=").append(this.purchaseInfo).append(", error=").append(this.error)
                .append(", isResisted="), this.isResisted, ')');
    }

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The enum is written by name, so the reader's valueOf must find a constant with exactly
        // that name.
        out.writeString(this.result.name());
        out.writeString(this.purchaseToken);
        PurchaseInfo2 purchaseInfo = this.purchaseInfo;
        // Each optional nested object is preceded by a presence int of 0 or 1, which case 1 tests
        // before calling the nested CREATOR.
        if(purchaseInfo == null) {
            out.writeInt(0);
        }
        else {
            out.writeInt(1);
            purchaseInfo.writeToParcel(out, flags);
        }
        SubscriptionError2 error = this.error;
        if(error == null) {
            out.writeInt(0);
        }
        else {
            out.writeInt(1);
            error.writeToParcel(out, flags);
        }
        // isResisted is written last, as 1 or 0, matching the final readInt in case 1.
        out.writeInt(this.isResisted ? 1 : 0);
    }
}

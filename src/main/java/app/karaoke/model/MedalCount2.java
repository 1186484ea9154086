/*
 * Immutable tally of medals by tier that can be passed through an Android Parcel. The five counts
 * keep one fixed order everywhere: rainbow, gold, silver, bronze, none. The constructor, asList,
 * equals, toString and writeToParcel all use that order, and the CREATOR must read the values back
 * in the same order.
 */
package app.karaoke.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.i2_2;
import text.ToStringHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class MedalCount2 implements Parcelable {
    public static final Creator<MedalCount2> CREATOR = new ParcelableCreator(13);
    public final int bronze;
    public final int gold;
    public final int none;
    public final int rainbow;
    public final int silver;

    public MedalCount2(int rainbow, int gold, int silver, int bronze, int none) {
        this.rainbow = rainbow;
        this.gold = gold;
        this.silver = silver;
        this.bronze = bronze;
        this.none = none;
    }

    /**
     * Returns the counts as boxed Integers in tier order, so index 0 is rainbow and index 4 is
     * none; e.g. rainbow 3, gold 1, silver 0, bronze 2, none 5 gives [3, 1, 0, 2, 5].
     */
    public final List asList() {
        return CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.rainbow), Integer.valueOf(this.gold), Integer.valueOf(this.silver), Integer.valueOf(this.bronze), Integer.valueOf(this.none)});
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MedalCount2)) {
            return false;
        }
        MedalCount2 medalCount2 = (MedalCount2) other;
        if (this.rainbow != medalCount2.rainbow) {
            return false;
        }
        if (this.gold != medalCount2.gold) {
            return false;
        }
        if (this.silver != medalCount2.silver) {
            return false;
        }
        if (this.bronze != medalCount2.bronze) {
            return false;
        }
        return this.none == medalCount2.none;
    }

    public final int hashCode() {
        return Integer.hashCode(this.none) + i2_2.v(this.bronze, i2_2.v(this.silver, i2_2.v(this.gold, Integer.hashCode(this.rainbow) * 31, 31), 31), 31);
    }

    /**
     * Sums all five tiers including the none count; for the counts 3, 1, 0, 2 and 5 the total is
     * 11. int addition wraps silently if the sum exceeds Integer.MAX_VALUE.
     */
    public final int total() {
        return this.none + (((this.rainbow + this.gold) + this.silver) + this.bronze);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MedalCount(rainbow=");
        stringBuilder.append(this.rainbow);
        stringBuilder.append(", gold=");
        stringBuilder.append(this.gold);
        stringBuilder.append(", silver=");
        stringBuilder.append(this.silver);
        stringBuilder.append(", bronze=");
        stringBuilder.append(this.bronze);
        stringBuilder.append(", none=");
        return ToStringHelper.appendAndClose(stringBuilder, this.none, ')');
    }

    /**
     * Writes exactly five ints in tier order with no presence markers, since every field is a
     * primitive; the reading side must consume five ints in the same order.
     */
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.rainbow);
        out.writeInt(this.gold);
        out.writeInt(this.silver);
        out.writeInt(this.bronze);
        out.writeInt(this.none);
    }
}

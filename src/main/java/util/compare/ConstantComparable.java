/*
 * Makes every subclass comparable, with a result that never depends on which instance is compared.
 */
package util.compare;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConstantComparable implements Comparable {
    public final int compareOther(Object other) {
        // The cast throws ClassCastException for any argument that is not a ConstantComparable.
        Intrinsics.checkNotNullParameter((ConstantComparable) other, "other");
        return Integer.compare(2, 2);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        return compareOther(other);
    }
}

/*
 * Immutable key value, shift amount and display string, compared field by field.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MyKeyInfo {

    public final int key;
    public final String displayKey;
    public final int shift;

    /**
     * The constructor takes shift before displayKey, which is the reverse of the field order, so
     * positional arguments must follow this signature.
     */
    public MyKeyInfo(int key, int shift, String displayKey) {
        this.key = key;
        this.displayKey = displayKey;
        this.shift = shift;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyKeyInfo)) {
            return false;
        }
        MyKeyInfo other = (MyKeyInfo) obj;

        if (this.key != other.key) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayKey, other.displayKey)) {
            return false;
        }
        if (this.shift != other.shift) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.key);
        // displayKey is hashed without a null check, so a null value makes hashCode throw
        // NullPointerException. For key 1, displayKey "A" (hash 65) and shift 0, the result is (31
        // * 1 + 65) * 31 + 0 = 2976.
        result = 31 * result + this.displayKey.hashCode();
        result = 31 * result + Integer.hashCode(this.shift);
        return result;
    }

    @Override
    public String toString() {
        return "MyKeyInfo(" +
                "key=" + this.key + ", " +
                "displayKey=" + this.displayKey + ", " +
                "shift=" + this.shift + ")";
    }
}

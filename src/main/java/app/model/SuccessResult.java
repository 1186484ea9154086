/*
 * The success branch of ApiResult, holding any payload as an untyped Object and comparing by it.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends ApiResult {
    public final Object data;

    public SuccessResult(Object data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult other = (SuccessResult) obj;

        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // data is hashed without a null check, so a result with a null payload throws from
        // hashCode and cannot be added to a hash-based collection.
        int result = this.data.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Success(" +
                "data=" + this.data + ")";
    }
}

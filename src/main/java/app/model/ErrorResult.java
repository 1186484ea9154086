/*
 * The failure branch of ApiResult. It holds a ServiceError and equals another ErrorResult when
 * Intrinsics.areEqual accepts both errors.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokejoysound.entity.ServiceError;

public final class ErrorResult extends ApiResult {

    public final ServiceError error;

    public ErrorResult(ServiceError error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult other = (ErrorResult) obj;

        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The error is hashed without a null check, so a null error makes hashCode throw
        // NullPointerException.
        int result = this.error.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints in the same "Error(...)" form as ErrorState and ErrorResponse, so log text alone
        // does not tell the three apart.
        return "Error(" +
                "error=" + this.error + ")";
    }
}

/*
 * A NavEvent that carries one ServiceError and compares by that error.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokejoysound.entity.ServiceError;

public final class ErrorState extends NavEvent {

    public final ServiceError error;

    public ErrorState(ServiceError error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState other = (ErrorState) obj;

        // Two ErrorState objects are equal exactly when Intrinsics.areEqual accepts their two errors.
        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The error is hashed without a null check, so an ErrorState built with a null error
        // throws NullPointerException from hashCode.
        int result = this.error.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Error(" +
                "error=" + this.error + ")";
    }
}

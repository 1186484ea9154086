package app.model;

import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokejoysound.entity.ServiceError;

/**
 * The error branch of ResponseState. IdleResponse, LoadingResponse and SuccessResponse are the
 * other branches shown, and none of them carries data.
 */
public final class ErrorResponse extends ResponseState {

    public final ServiceError error;

    public ErrorResponse(ServiceError error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse other = (ErrorResponse) obj;

        if (!Intrinsics.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null error makes hashCode throw NullPointerException, because the value is hashed
        // directly.
        int result = this.error.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Error(" +
                "error=" + this.error + ")";
    }
}

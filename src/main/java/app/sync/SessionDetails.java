/*
 * Wraps one session id as a value object whose equality, hash and text form depend only on that
 * id.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        // The id goes through Intrinsics.checkNotNullParameter with its field name before it is stored.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((SessionDetails) obj).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return text.ToStringHelper.appendAndClose(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}

/*
 * Wraps one session id as a value object whose equality, hash and text form depend only on that
 * id.
 */
package app.sync;

import qi.j_2;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        // The id goes through j_2.x with its field name before it is stored.
        j_2.x(sessionId, "sessionId");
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
        if (!j_2.c(this.sessionId, ((SessionDetails) obj).sessionId)) {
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
        return w3.b_2.e(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}

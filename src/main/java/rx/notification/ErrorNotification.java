/*
 * Serializable holder for a throwable; two instances are compared through the held throwable, and
 * toString prints it inside NotificationLite.Error brackets.
 */
package rx.notification;

import java.io.Serializable;

public final class ErrorNotification implements Serializable {

    public final Throwable throwable;

    public ErrorNotification(Throwable exception) {
        this.throwable = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ErrorNotification) {
            ErrorNotification errorNotification = (ErrorNotification) other;

            // Two instances are equal when they hold the same reference (both null included) or
            // throwables that equals reports as equal.
            return throwable == errorNotification.throwable
                    || (throwable != null && throwable.equals(errorNotification.throwable));
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "NotificationLite.Error[" + throwable + "]";
    }
}

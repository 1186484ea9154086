/*
 * Single constant whose toString returns a fixed completion label.
 */
package rx.notification;

public enum CompleteNotification {
    COMPLETE;

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}

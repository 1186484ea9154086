/*
 * Throwable whose fillInStackTrace returns itself without capturing a stack.
 */
package rx.notification;

public final class SentinelException extends Throwable {
    public SentinelException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}

/*
 * Collects throwables into one AtomicReference slot without locks. terminate seals the slot with
 * the TERMINATED sentinel, and addThrowable refuses later additions.
 */
package rx.notification;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ThrowableAccumulator {
    public static final SentinelException TERMINATED = new SentinelException("No further exceptions");

    public static boolean addThrowable(AtomicReference field, Throwable exception) {
        Throwable current;
        Throwable next;

        // Retries until the compare-and-set wins. A first throwable is stored as is; a later one
        // goes into a new CompositeException built from the current value and the new one.
        do {
            current = (Throwable) field.get();

            if (current == TERMINATED) {
                return false;
            }

            next = current == null ? exception : new io.reactivex.exceptions.CompositeException(current, exception);
        } while (!field.compareAndSet(current, next));

        return true;
    }

    public static Throwable terminate(AtomicReference field) {
        Throwable current = (Throwable) field.get();

        if (current != TERMINATED) {
            // getAndSet returns whatever was present just before sealing, so an add that raced in
            // is still returned. Null means nothing was recorded.
            current = (Throwable) field.getAndSet(TERMINATED);
        }

        return current;
    }

    /**
     * Errors are rethrown, RuntimeExceptions are returned unchanged, and any other throwable is
     * wrapped in a new RuntimeException.
     */
    public static RuntimeException wrapOrThrow(Throwable exception) {
        if (exception instanceof Error) {
            throw (Error) exception;
        } else if (exception instanceof RuntimeException) {
            return (RuntimeException) exception;
        } else {
            return new RuntimeException(exception);
        }
    }
}

/*
 * Base for one-value sources; subscribe passes the observer straight to subscribeActual without a
 * null check and rethrows other failures, after Exceptions.throwIfFatal, as a NullPointerException that keeps the
 * original cause.
 */
package rx.core;

public abstract class Single<T> {
    public abstract void subscribeActual(SingleObserver singleObserver);

    public final void subscribe(SingleObserver singleObserver) {
        try {
            subscribeActual(singleObserver);
        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable error) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(error);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(error);
            throw nullPointerException;
        }
    }
}

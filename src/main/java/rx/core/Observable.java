/*
 * Base for item sources that deliver to a FlowObserver; subscribe rejects a null observer and
 * turns every failure of subscribeActual into a NullPointerException.
 */
package rx.core;

public abstract class Observable<T> implements io.reactivex.ObservableSource<T> {
    public abstract void subscribeActual(FlowObserver flowObserver);

    public final void subscribe(FlowObserver flowObserver) {
        if (flowObserver != null) {
            try {
                subscribeActual(flowObserver);
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable error) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(error);
                io.reactivex.plugins.RxJavaPlugins.onError(error);
                NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                nullPointerException.initCause(error);
                throw nullPointerException;
            }
        } else {
            throw new NullPointerException("observer is null");
        }
    }
}

/*
 * Callbacks for a stream of items followed by completion or error.
 */
package rx.core;

public interface Observer<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(Object obj);

    void onSubscribe(io.reactivex.disposables.Disposable disposable);
}

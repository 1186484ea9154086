/*
 * Callbacks for a stream that ends in completion or error, with no items.
 */
package rx.core;

public interface CompletableObserver {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(io.reactivex.disposables.Disposable disposable);
}

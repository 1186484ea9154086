/*
 * Callbacks for a source that ends in one value or an error.
 */
package rx.core;

public interface SingleObserver {
    void onError(Throwable error);

    void onSubscribe(io.reactivex.disposables.Disposable disposable);

    void onSuccess(Object obj);
}

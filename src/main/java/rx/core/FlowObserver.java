/*
 * Same callback shape as Observer, used as the target of Observable.
 */
package rx.core;

public interface FlowObserver<T> {
    void onComplete();

    void onError(Throwable error);

    void onNext(Object obj);

    void onSubscribe(io.reactivex.disposables.Disposable disposable);
}

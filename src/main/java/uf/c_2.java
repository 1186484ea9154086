/*
 * Observer that passes successes straight downstream and, on error, asks function b for a
 * replacement single and subscribes to it through ObserverWrapper instead of failing. The AtomicReference
 * it extends holds the upstream disposable, which is what dispose disposes.
 */
package uf;

import rx.core.Single;
import rx.core.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;
import subscribers.ObserverWrapper;

public final class c_2 extends AtomicReference implements SingleObserver, Disposable {
    public final SingleObserver a;
    public final Function b;

    public c_2(SingleObserver singleObserver, Function function) {
        this.a = singleObserver;
        this.b = function;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The downstream only gets this object as its handle when DisposableHelper.setOnce accepts the
        // new disposable into this reference.
        if (DisposableHelper.setOnce(this, disposable)) {
            this.a.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        this.a.onSuccess(obj);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public final void onError(Throwable th) {
        SingleObserver downstream = this.a;
        Single next;
        try {
            Object obj = this.b.apply(th);
            ObjectHelper.requireNonNull(obj, "The nextFunction returned a null SingleSource.");
            next = (Single) obj;
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            // If the function fails, downstream gets both the original and the new error together,
            // and nothing is resubscribed.
            downstream.onError(new CompositeException(th, th2));
            return;
        }
        // Continue with the single produced for this error.
        next.subscribe(new ObserverWrapper(this, downstream, 0));
    }
}

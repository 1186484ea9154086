/*
 * Observer that passes successes straight downstream and, on error, asks function b for a
 * replacement single and subscribes to it through pf.d_2 instead of failing. The AtomicReference
 * it extends holds the upstream disposable, which is what e disposes.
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

public final class c_2 extends AtomicReference implements SingleObserver, Disposable {
    public final SingleObserver a;
    public final Function b;

    public c_2(SingleObserver singleObserver, Function function) {
        this.a = singleObserver;
        this.b = function;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The downstream only gets this object as its handle when DisposableHelper.d accepts the
        // new disposable into this reference.
        if (DisposableHelper.d(this, disposable)) {
            this.a.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        this.a.onSuccess(obj);
    }

    @Override
    public final void e() {
        DisposableHelper.a(this);
    }

    @Override
    public final void onError(Throwable th) {
        SingleObserver downstream = this.a;
        Single next;
        try {
            Object obj = this.b.apply(th);
            ObjectHelper.a(obj, "The nextFunction returned a null SingleSource.");
            next = (Single) obj;
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            // If the function fails, downstream gets both the original and the new error together,
            // and nothing is resubscribed.
            downstream.onError(new CompositeException(th, th2));
            return;
        }
        // Continue with the single produced for this error.
        next.c(new pf.d_2(this, downstream, 0));
    }
}

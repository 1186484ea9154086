/*
 * Feeds a single's signals to the Subscriber held by the base DeferredScalarSubscription, passing errors straight
 * on and disposing the upstream on cancel.
 */
package uf;

import rx.core.SingleObserver;

import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
public final class d_2 extends DeferredScalarSubscription implements SingleObserver {
    public Disposable c;

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The upstream is stored, and the subscriber told, only when DisposableHelper.validate accepts it
        // against the current c.
        if (DisposableHelper.validate(this.c, disposable)) {
            this.c = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void cancel() {
        set(4);
        this.value = null;
        this.c.dispose();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onSuccess(Object obj) {
        complete(obj);
    }

    public d_2(Subscriber subscriber) {
        super(subscriber);
    }
}

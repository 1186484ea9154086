/*
 * Single that completes each subscriber at once with the Boolean given to its constructor, with no
 * real upstream to dispose.
 */
package uf;

import rx.core.Single;
import rx.core.SingleObserver;

import io.reactivex.internal.disposables.EmptyDisposable;
public final class b_2 extends Single {
    public final Object a;

    public b_2(Boolean bool) {
        this.a = bool;
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        singleObserver.onSubscribe(EmptyDisposable.INSTANCE);
        singleObserver.onSuccess(this.a);
    }
}

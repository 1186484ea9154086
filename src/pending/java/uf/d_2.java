/*
 * Feeds a single's signals to the lm.Subscriber held by the base yf.c_2, passing errors straight
 * on and disposing the upstream on cancel.
 */
package uf;

import rx.core.SingleObserver;

import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;
import io.reactivex.internal.disposables.DisposableHelper;
public final class d_2 extends yf.c_2 implements SingleObserver {
    public Disposable c;

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The upstream is stored, and the subscriber told, only when DisposableHelper.f accepts it
        // against the current c.
        if (DisposableHelper.f(this.c, disposable)) {
            this.c = disposable;
            this.a.f(this);
        }
    }

    @Override
    public final void cancel() {
        set(4);
        this.b = null;
        this.c.e();
    }

    @Override
    public final void onError(Throwable th) {
        this.a.onError(th);
    }

    public d_2(Subscriber subscriber) {
        super(subscriber);
    }
}

/*
 * Collects every upstream item into the supplied list and hands the whole list to the downstream
 * in one call to c when the upstream completes. f must run first, because it stores the
 * subscription that e later cancels and registers this object with the downstream. After any
 * terminal event the subscription field holds the CANCELLED marker.
 */
package flowable;

import java.util.ArrayList;
import java.util.Collection;

public final class ToListSubscriber implements hf.g_2, jf.b_2 {
    public final hf.s_2 actual;
    public Collection collection;
    public lm.c_2 subscription;

    public ToListSubscriber(hf.s_2 subscriber, ArrayList collection) {
        this.actual = subscriber;
        this.collection = collection;
    }

    // Subscribe: accepts the upstream once and requests everything.
    @Override
    public final void f(lm.c_2 subscription) {
        if (yf.f_2.d(this.subscription, subscription)) {
            this.subscription = subscription;
            this.actual.b(this);
            subscription.request(Long.MAX_VALUE);
        }
    }

    // Next item: collects it.
    @Override
    public final void d(Object value) {
        this.collection.add(value);
    }

    @Override
    public final void onError(Throwable throwable) {
        // Dropping the list means the items gathered before the error are never passed to c.
        this.collection = null;
        this.subscription = yf.f_2.CANCELLED;
        this.actual.onError(throwable);
    }

    // Completion: hands the collected items to the observer.
    @Override
    public final void a() {
        this.subscription = yf.f_2.CANCELLED;
        this.actual.c(this.collection);
    }

    // Cancels the upstream.
    @Override
    public final void e() {
        this.subscription.cancel();
        this.subscription = yf.f_2.CANCELLED;
    }
}

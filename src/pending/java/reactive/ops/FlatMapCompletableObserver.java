/*
 * Maps each upstream item through mapper to an hf.b_2, subscribes a FreeLimitViewModel built on
 * this to it, and notifies downstream once the upstream and every inner are done. The inherited
 * int counts open parties, and only the call that takes it to 0 reaches downstream. Errors gather
 * in errors: with delayErrors they wait for the count to drain, otherwise the first one calls e()
 * and ends the stream at once.
 */
package reactive.ops;

import java.util.concurrent.atomic.AtomicInteger;

public final class FlatMapCompletableObserver extends AtomicInteger implements jf.b_2, hf.n_2 {

    public final hf.c_2 downstream;
    public final lf.c_2 mapper;
    public final boolean delayErrors;
    public final jf.a_2 set;
    public final zf.b_2 errors;
    public jf.b_2 upstream;

    public volatile boolean disposed;

    public FlatMapCompletableObserver(hf.c_2 actual, lf.c_2 mapper,
                                      boolean delayErrors) {
        this.downstream = actual;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.errors = new zf.b_2();
        this.set = new jf.a_2(0);
        // Starts at 1 for the upstream itself; e.g. two items raise it to 3, and only the third
        // a() call brings it back to 0 and signals downstream.
        this.lazySet(1);
    }

    @Override
    public final void b(jf.b_2 d) {
        if (mf.b_2.f(this.upstream, d)) {
            this.upstream = d;
            downstream.b(this);
        }
    }

    @Override
    public final void d(Object t) {
        hf.b_2 cs;

        try {
            Object ocs = mapper.apply(t);

            nf.c_2.a(ocs, "The mapper returned a null CompletableSource");

            cs = (hf.b_2) ocs;
        } catch (Throwable ex) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
            upstream.e();
            onError(ex);
            return;
        }

        getAndIncrement();

        FreeLimitViewModel inner = new FreeLimitViewModel(this, 1);

        // The inner is subscribed only while not disposed and only after set.a accepts it.
        if (!disposed && set.a(inner)) {
            cs.c(inner);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (zf.d_2.a(errors, e)) {
            if (delayErrors) {
                if (decrementAndGet() == 0) {
                    Throwable ex = zf.d_2.b(errors);

                    downstream.onError(ex);
                }
            } else {
                e();

                // getAndSet(0) lets just the first error through; later errors find 0 and go no
                // further.
                if (getAndSet(0) > 0) {
                    Throwable ex = zf.d_2.b(errors);

                    downstream.onError(ex);
                }
            }
        } else {
            // An error that zf.d_2.a does not take into errors goes to bc.b_2.r instead of
            // downstream.
            bc.b_2.r(e);
        }
    }

    @Override
    public final void a() {
        if (decrementAndGet() == 0) {
            Throwable ex = zf.d_2.b(errors);
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.a();
            }
        }
    }

    @Override
    public final void e() {
        disposed = true;
        upstream.e();
        set.e();
    }

}

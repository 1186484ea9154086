/*
 * Delivers a single value, either by pushing it in run or, once fused through h, by one poll. The
 * int state goes 0 (fresh), 1 (fused, value waiting), 2 (pushing), then 3 (done or e() called).
 */
package reactive.ops;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarDisposable extends AtomicInteger implements of.d_2, Runnable {

    public final hf.n_2 downstream;
    public final Object value;

    public ScalarDisposable(hf.n_2 downstream, Object value) {
        this.downstream = downstream;
        this.value = value;
    }

    @Override
    public final void e() {
        set(3);
    }

    @Override
    public final int h(int requestedMode) {
        if ((requestedMode & 1) != 0) {
            lazySet(1);
            return 1;
        }
        return 0;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean isEmpty() {
        return get() != 1;
    }

    @Override
    public final Object poll() {
        if (get() == 1) {
            lazySet(3);
            return value;
        }
        return null;
    }

    @Override
    public final void clear() {
        lazySet(3);
    }

    @Override
    public final void run() {
        // The compareAndSet from 0 makes run emit at most once, and never after fusion or e().
        if (get() == 0 && compareAndSet(0, 2)) {
            Object v = value;
            hf.n_2 a = downstream;
            a.d(v);
            // a() is skipped when e() moved the state to 3 while d was running.
            if (get() == 2) {
                lazySet(3);
                a.a();
            }
        }
    }
}

/*
 * Delivers a single value, either by pushing it in run or, once fused through requestFusion, by one poll. The
 * int state goes 0 (fresh), 1 (fused, value waiting), 2 (pushing), then 3 (done or dispose called).
 */
package reactive.ops;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observer;
import io.reactivex.internal.fuseable.QueueDisposable;

public final class ScalarDisposable extends AtomicInteger implements QueueDisposable, Runnable {

    public final Observer downstream;
    public final Object value;

    public ScalarDisposable(Observer downstream, Object value) {
        this.downstream = downstream;
        this.value = value;
    }

    @Override
    public final void dispose() {
        set(3);
    }

    @Override
    public final boolean isDisposed() {
        return get() == 3;
    }

    @Override
    public final int requestFusion(int requestedMode) {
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
    public final boolean offer(Object v1, Object v2) {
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
        // The compareAndSet from 0 makes run emit at most once, and never after fusion or dispose.
        if (get() == 0 && compareAndSet(0, 2)) {
            Object v = value;
            Observer a = downstream;
            a.onNext(v);
            // onComplete is skipped when dispose moved the state to 3 while onNext was running.
            if (get() == 2) {
                lazySet(3);
                a.onComplete();
            }
        }
    }
}

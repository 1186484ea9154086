/*
 * Hands an iterator's elements out one at a time through poll to a consumer that agreed to fusion
 * through requestFusion; offer is refused, and finished marks the end.
 */
package reactive.ops;

import java.util.Iterator;

import io.reactivex.Observer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.QueueDisposable;

public final class IteratorSubscription implements QueueDisposable {

    public final Observer downstream;

    public final Iterator it;

    public volatile boolean disposed;

    public boolean fused;

    public boolean finished;

    public boolean started;

    public IteratorSubscription(Observer actual, Iterator it) {
        this.downstream = actual;
        this.it = it;
    }

    @Override
    public final void dispose() {
        disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only modes with bit 1 set are accepted and get 1 back; any other mode gets 0.
        if ((mode & 1) != 0) {
            fused = true;
            return 1;
        }
        return 0;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public final boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public final boolean isEmpty() {
        return finished;
    }

    @Override
    public final Object poll() {
        if (finished) {
            return null;
        }

        // The first poll calls it.next() without hasNext, so the iterator must hold at least one
        // element; e.g. for [a, b], polls return a, then b, then null with finished set.
        if (started) {
            if (!it.hasNext()) {
                finished = true;
                return null;
            }
        } else {
            started = true;
        }

        Object v = it.next();

        ObjectHelper.requireNonNull(v, "The iterator returned a null value");

        return v;
    }

    @Override
    public final void clear() {
        finished = true;
    }
}

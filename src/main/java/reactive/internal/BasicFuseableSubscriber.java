/*
 * Base class for a middle stage that sits between an upstream Subscription and a downstream
 * FilterTask. Requests and cancellation go up, and terminal signals go down. onSubscribe must run
 * first: it stores the upstream, and if that upstream is also a QueueService it keeps it as the
 * queue that clear, isEmpty and lookup use. The done flag lets only one terminal signal through;
 * an error that arrives after that goes to RxJavaPlugins instead.
 */
package reactive.internal;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import service.FilterTask;
import service.IndexedQueue;
import service.QueueService;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;
public abstract class BasicFuseableSubscriber implements FilterTask, QueueService {

    public final FilterTask downstream;

    public Subscription upstream;

    public QueueService queue;

    public int sourceMode;

    public boolean done;

    public BasicFuseableSubscriber(FilterTask actual) {
        this.downstream = actual;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * For a subclass callback that threw. throwIfFatal gets the first chance to rethrow the error.
     * Otherwise the upstream is cancelled before the error goes downstream, so no more items come
     * in after the failure.
     */
    public final void fail(Throwable t) {
        Exceptions.throwIfFatal(t);
        upstream.cancel();
        onError(t);
    }

    /**
     * Checks if the source is a QueueService, sets up the queue and notifies the downstream.
     *
     * @param s the source Subscription
     */
    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueService) {
                this.queue = (QueueService) s;
            }

            downstream.onSubscribe(this);
        }
    }

    /**
     * Returns 0 when there is no upstream queue, or when bit 4 is set in m; for example m = 4 or m
     * = 6 never reaches the upstream. Otherwise the upstream's answer is passed back, and a
     * nonzero answer is also saved in sourceMode.
     */
    public final int transitiveFuse(int m) {
        IndexedQueue fs = queue;
        if (fs != null && (m & 4) == 0) {
            int mode = fs.lookup(m);
            if (mode != 0) {
                sourceMode = mode;
            }
            return mode;
        }
        return 0;
    }

    @Override
    public final void clear() {
        // Needs an upstream that was a QueueService; otherwise queue is null and this throws
        // NullPointerException, and isEmpty does the same.
        queue.clear();
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal signal is not sent downstream; the error is handed to RxJavaPlugins so
        // it is not lost.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    /**
     * Delegates to the upstream queue.
     *
     * @return true if the upstream queue is empty
     */
    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void request(long n) {
        upstream.request(n);
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }

    @Override
    public int lookup(int m) {
        return transitiveFuse(m);
    }
}

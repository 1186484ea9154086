/*
 * Keeps the upstream Subscription and, if it is also a QueueService, the queue that clear, isEmpty
 * and lookup use. It then announces itself to the downstream Subscriber. request and cancel go
 * straight to the upstream, while onComplete and onError pass through the done flag so the
 * downstream gets one terminal signal at most.
 */
package reactive.internal;

import io.reactivex.plugins.RxJavaPlugins;
import rx.core.ReactivePublisher;
import service.IndexedQueue;
import service.QueueService;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;
/**
 * Base class with common structure for a basic fuseable subscriber.
 *
 */
public abstract class BasicFuseableObserver implements ReactivePublisher, QueueService {

    public final Subscriber downstream;

    public Subscription upstream;

    public QueueService queue;

    public int sourceMode;

    public boolean done;

    public BasicFuseableObserver(Subscriber actual) {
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
     * Returns 0 when there is no upstream queue or when bit 4 of m is set, so m = 5 gives 0
     * without asking the upstream. Any other answer comes from the upstream's lookup and is saved
     * in sourceMode when it is nonzero.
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
        // queue is null unless the upstream was a QueueService, and then this throws
        // NullPointerException, as does isEmpty.
        queue.clear();
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onError(Throwable t) {
        // After a terminal signal, a later error goes to RxJavaPlugins, not to the downstream.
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

/*
 * Subscribes to one inner source for the parent p and moves its items either straight to
 * p.downstream or into this subscriber's own queue, which p drains later. The parent's atomic
 * counter acts as a guard: whichever thread raises it from 0 to 1 may emit, and others only enqueue
 * and increment it. Upstream demand is refilled in batches by requestMore, and errors go to the
 * parent's p.errs holder.
 */
package io.reactivex.internal.operators.flowable;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class InnerSubscriber extends AtomicReference implements FlowableSubscriber, Disposable {
    public long produced;
    public int fusionMode;
    public final long index;
    public final FlowableFlatMap.MergeSubscriber parent;
    public final int prefetch;
    public final int limit;
    public volatile boolean done;
    public volatile SimpleQueue queue;

    public InnerSubscriber(FlowableFlatMap.MergeSubscriber parent, long index) {
        this.index = index;
        this.parent = parent;
        this.prefetch = parent.bufferSize;
        // Refill threshold is a quarter of prefetch. For example, a prefetch of 128 gives a limit
        // of 32. A prefetch below 4 gives a limit of 0, so every consumed item triggers a request.
        this.limit = this.prefetch >> 2;
    }

    // Subscribe: tries queue fusion with the upstream before requesting.
    @Override
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.setOnce(this, subscription)) {
            if (subscription instanceof QueueSubscription) {
                QueueSubscription messageQueue = (QueueSubscription) subscription;
                int requestFusion = messageQueue.requestFusion(7);
                // Mode 1 supplies every item through the queue at once, so the source is marked
                // done, the parent is told to drain, and no request is made.
                if (requestFusion == 1) {
                    this.fusionMode = requestFusion;
                    this.queue = messageQueue;
                    this.done = true;
                    this.parent.drain();
                    return;
                } else if (requestFusion == 2) {
                    // Mode 2 still requests prefetch, and items then arrive through the queue,
                    // which is why onNext only calls parent.drain() in that mode.
                    this.fusionMode = requestFusion;
                    this.queue = messageQueue;
                }
            }
            subscription.request((long) this.prefetch);
        }
    }

    // Next item: emits directly when the parent is idle and has demand, else queues it.
    @Override
    public final void onNext(Object value) {
        if (this.fusionMode != 2) {
            FlowableFlatMap.MergeSubscriber p = this.parent;
            SimpleQueue q;
            if (p.get() == 0 && p.compareAndSet(0, 1)) {
                long r = p.requested.get();
                q = this.queue;
                // Emitting directly only when the queue is empty keeps order, because earlier
                // queued items must reach p.downstream first. Demand of Long.MAX_VALUE counts as unbounded
                // and is never decremented.
                if (r != 0L && (q == null || q.isEmpty())) {
                    p.downstream.onNext(value);
                    if (r != Long.MAX_VALUE) {
                        p.requested.decrementAndGet();
                    }
                    requestMore(1);
                } else {
                    if (q == null) {
                        q = this.queue;
                        if (q == null) {
                            // The queue is created lazily with the parent's prefetch size, and an
                            // offer failure is turned into an error on the parent.
                            q = new SpscArrayQueue(p.bufferSize);
                            this.queue = q;
                        }
                    }
                    if (!q.offer(value)) {
                        p.onError(new MissingBackpressureException("Inner queue full?!"));
                        return;
                    }
                }
                // A non-zero result means another call added work while this one held the guard,
                // so control falls through to p.drainLoop() to process it.
                if (p.decrementAndGet() == 0) {
                    return;
                }
            } else {
                q = this.queue;
                if (q == null) {
                    q = new SpscArrayQueue(p.bufferSize);
                    this.queue = q;
                }
                if (!q.offer(value)) {
                    p.onError(new MissingBackpressureException("Inner queue full?!"));
                    return;
                } else if (p.getAndIncrement() != 0) {
                    return;
                }
            }
            p.drainLoop();
            return;
        }
        this.parent.drain();
    }

    @Override
    public final void onError(Throwable throwable) {
        lazySet(SubscriptionHelper.CANCELLED);
        FlowableFlatMap.MergeSubscriber p = this.parent;
        // Only an error accepted into p.errs marks this source done. When p.delayErrors is false, the
        // outer subscription and every inner subscriber are cancelled, and the array is swapped for
        // MergeSubscriber.CANCELLED. Otherwise the error goes to RxJavaPlugins.onError.
        if (ExceptionHelper.addThrowable(p.errs, throwable)) {
            this.done = true;
            if (!p.delayErrors) {
                p.upstream.cancel();
                for (FlowableFlatMap.InnerSubscriber dispose : (FlowableFlatMap.InnerSubscriber[]) p.subscribers.getAndSet(FlowableFlatMap.MergeSubscriber.CANCELLED)) {
                    dispose.dispose();
                }
            }
            p.drain();
            return;
        }
        RxJavaPlugins.onError(throwable);
    }

    // Completion: marks done and lets the parent drain.
    @Override
    public final void onComplete() {
        this.done = true;
        this.parent.drain();
    }

    // Cancels the upstream.
    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    public final void requestMore(long n) {
        if (this.fusionMode != 1) {
            long p = this.produced + n;
            // With a limit of 32, the first 31 calls of requestMore(1) only add to produced, and
            // the 32nd sends request(32) and resets the count.
            if (p >= ((long) this.limit)) {
                this.produced = 0;
                ((Subscription) get()).request(p);
                return;
            }
            this.produced = p;
        }
    }
}

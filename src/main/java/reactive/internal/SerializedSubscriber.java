/*
 * Wraps a Subscriber so that signals reach it one at a time. The inherited AtomicInteger counts
 * work in progress: a value of 0 means no signal is being delivered. Requests made before the
 * upstream arrives are held in requested and sent on in one call once the upstream is set. Errors
 * are collected in errors and released by ThrowableAccumulator.terminate. The flag once lets only
 * the first onSubscribe through, and done stops cancel from doing anything after a terminal event.
 */
package reactive.internal;

import io.reactivex.internal.util.BackpressureHelper;

import io.reactivex.plugins.RxJavaPlugins;
import rx.core.ReactivePublisher;
import io.reactivex.internal.util.AtomicThrowable;
import rx.notification.ThrowableAccumulator;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Subscriber that serializes calls to the onXXX methods of another Subscriber respecting the protocol
 * expectations in respect of sequential signals.
 */
public final class SerializedSubscriber extends AtomicInteger
        implements ReactivePublisher, Subscription {

    public final Subscriber downstream;

    public final AtomicThrowable errors;

    public volatile boolean done;

    public final AtomicLong requested;

    public final AtomicReference subscription;

    public final AtomicBoolean once;

    public SerializedSubscriber(Subscriber downstream) {
        this.downstream = downstream;
        this.errors = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.subscription =
                new AtomicReference();
        this.once = new AtomicBoolean();
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // downstream.onSubscribe runs before the upstream is stored, so the downstream can request
        // at once. Those amounts wait in requested and are sent with s.request after setOnce
        // succeeds.
        if (once.compareAndSet(false, true)) {

            downstream.onSubscribe(this);

            AtomicReference upstream =
                    this.subscription;
            AtomicLong requested = this.requested;

            if (SubscriptionHelper.setOnce(upstream, s)) {
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    s.request(r);
                }
            }
        } else {
            // A second subscription cancels both the new source and the current one, then reports
            // the protocol error.
            s.cancel();
            cancel();

            onError(new IllegalStateException(
                    "\u00a72.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public final void onNext(Object t) {
        // A value is delivered only when the counter moves from 0 to 1. If onError or onComplete
        // comes in meanwhile, it raises the counter, decrementAndGet returns nonzero, and the
        // terminal event is emitted here, right after the value.
        if (get() == 0 && compareAndSet(0, 1)) {
            downstream.onNext(t);

            if (decrementAndGet() != 0) {
                Throwable ex = ThrowableAccumulator.terminate(errors);

                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        done = true;

        Subscriber a = downstream;
        AtomicThrowable errors = this.errors;

        if (ThrowableAccumulator.addThrowable(errors, t)) {
            // The error is emitted now only if no onNext is running; otherwise that onNext emits
            // it when it finishes.
            if (getAndIncrement() == 0) {
                a.onError(ThrowableAccumulator.terminate(errors));
            }
        } else {
            // When errors no longer accepts t, it goes to RxJavaPlugins instead of the downstream.
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        done = true;

        Subscriber a = downstream;
        AtomicThrowable errors = this.errors;

        // Same gate as onError. A stored error wins over completion, so onError(e) followed by
        // onComplete still ends with e.
        if (getAndIncrement() == 0) {
            Throwable ex = ThrowableAccumulator.terminate(errors);

            if (ex != null) {
                a.onError(ex);
            } else {
                a.onComplete();
            }
        }
    }

    @Override
    public final void request(long n) {
        // A zero or negative amount, for example request(0), cancels the upstream and signals
        // IllegalArgumentException.
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException(
                    "\u00a73.9 violated: positive request amount required but it was " + n));
        } else {
            AtomicReference upstream =
                    this.subscription;
            AtomicLong requested = this.requested;

            Subscription s = (Subscription) upstream.get();
            if (s != null) {
                s.request(n);
            } else {
                // The upstream can arrive between the first get and the point where the amount is
                // saved, so it is checked again. The pending amount is cleared with getAndSet(0),
                // which keeps it from being sent twice, here and in onSubscribe.
                if (SubscriptionHelper.validate(n)) {

                    BackpressureHelper.add(requested, n);

                    s = (Subscription) upstream.get();
                    if (s != null) {
                        n = requested.getAndSet(0L);
                        if (n != 0L) {
                            s.request(n);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void cancel() {
        // Once a terminal event has been seen, cancel does nothing.
        if (!done) {
            SubscriptionHelper.cancel(subscription);
        }
    }
}

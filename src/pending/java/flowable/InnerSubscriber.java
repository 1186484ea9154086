/*
 * Subscribes to one inner source for the parent p and moves its items either straight to p.a or
 * into this subscriber's own queue, which p drains later. The parent's atomic counter acts as a
 * guard: whichever thread raises it from 0 to 1 may emit, and others only enqueue and increment
 * it. Upstream demand is refilled in batches by requestMore, and errors go to the parent's p.h
 * holder.
 */
package flowable;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber extends AtomicReference implements hf.g_2, jf.b_2 {
    public long produced;
    public int fusionMode;
    public final long index;
    public final rf.a0_2 parent;
    public final int prefetch;
    public final int limit;
    public volatile boolean done;
    public volatile of.i_2 queue;

    public InnerSubscriber(rf.a0_2 parent, long index) {
        this.index = index;
        this.parent = parent;
        this.prefetch = parent.e;
        // Refill threshold is a quarter of prefetch. For example, a prefetch of 128 gives a limit
        // of 32. A prefetch below 4 gives a limit of 0, so every consumed item triggers a request.
        this.limit = this.prefetch >> 2;
    }

    // Subscribe: tries queue fusion with the upstream before requesting.
    @Override
    public final void f(lm.c_2 subscription) {
        if (yf.f_2.b(this, subscription)) {
            if (subscription instanceof of.f_2) {
                of.e_2 messageQueue = (of.f_2) subscription;
                int requestFusion = messageQueue.h(7);
                // Mode 1 supplies every item through the queue at once, so the source is marked
                // done, the parent is told to drain, and no request is made.
                if (requestFusion == 1) {
                    this.fusionMode = requestFusion;
                    this.queue = messageQueue;
                    this.done = true;
                    this.parent.c();
                    return;
                } else if (requestFusion == 2) {
                    // Mode 2 still requests prefetch, and items then arrive through the queue,
                    // which is why d only calls parent.c() in that mode.
                    this.fusionMode = requestFusion;
                    this.queue = messageQueue;
                }
            }
            subscription.request((long) this.prefetch);
        }
    }

    // Next item: emits directly when the parent is idle and has demand, else queues it.
    @Override
    public final void d(Object value) {
        if (this.fusionMode != 2) {
            rf.a0_2 p = this.parent;
            of.i_2 q;
            if (p.get() == 0 && p.compareAndSet(0, 1)) {
                long r = p.l.get();
                q = this.queue;
                // Emitting directly only when the queue is empty keeps order, because earlier
                // queued items must reach p.a first. Demand of Long.MAX_VALUE counts as unbounded
                // and is never decremented.
                if (r != 0L && (q == null || q.isEmpty())) {
                    p.a.d(value);
                    if (r != Long.MAX_VALUE) {
                        p.l.decrementAndGet();
                    }
                    requestMore(1);
                } else {
                    if (q == null) {
                        q = this.queue;
                        if (q == null) {
                            // The queue is created lazily with the parent's prefetch size, and an
                            // offer failure is turned into an error on the parent.
                            q = new vf.a_2(p.e);
                            this.queue = q;
                        }
                    }
                    if (!q.offer(value)) {
                        p.onError(new kf.c_2("Inner queue full?!"));
                        return;
                    }
                }
                // A non-zero result means another call added work while this one held the guard,
                // so control falls through to p.e() to process it.
                if (p.decrementAndGet() == 0) {
                    return;
                }
            } else {
                q = this.queue;
                if (q == null) {
                    q = new vf.a_2(p.e);
                    this.queue = q;
                }
                if (!q.offer(value)) {
                    p.onError(new kf.c_2("Inner queue full?!"));
                    return;
                } else if (p.getAndIncrement() != 0) {
                    return;
                }
            }
            p.e();
            return;
        }
        this.parent.c();
    }

    @Override
    public final void onError(Throwable throwable) {
        lazySet(yf.f_2.CANCELLED);
        rf.a0_2 p = this.parent;
        // Only an error accepted into p.h marks this source done. When p.c is false, the outer
        // subscription and every inner subscriber are cancelled, and the array is swapped for
        // rf.a0_2.v. Otherwise the error goes to bc.b_2.r.
        if (zf.d_2.a(p.h, throwable)) {
            this.done = true;
            if (!p.c) {
                p.m.cancel();
                for (InnerSubscriber dispose : (InnerSubscriber[]) p.k.getAndSet(rf.a0_2.v)) {
                    dispose.e();
                }
            }
            p.c();
            return;
        }
        bc.b_2.r(throwable);
    }

    // Completion: marks done and lets the parent drain.
    @Override
    public final void a() {
        this.done = true;
        this.parent.c();
    }

    // Cancels the upstream.
    @Override
    public final void e() {
        yf.f_2.a(this);
    }

    public final void requestMore(long n) {
        if (this.fusionMode != 1) {
            long p = this.produced + n;
            // With a limit of 32, the first 31 calls of requestMore(1) only add to produced, and
            // the 32nd sends request(32) and resets the count.
            if (p >= ((long) this.limit)) {
                this.produced = 0;
                ((lm.c_2) get()).request(p);
                return;
            }
            this.produced = p;
        }
    }
}

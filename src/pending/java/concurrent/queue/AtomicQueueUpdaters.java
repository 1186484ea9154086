/*
 * Carries out the g1_2 operations through field updaters supplied by the caller. Two of them store
 * into a waiter node's thread and next fields; three compare-and-set the tail, state and head of a
 * g_2. Each updater must target the field its method implies, otherwise a call fails with
 * ClassCastException.
 */
package concurrent.queue;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import n4.g1_2;

import concurrent.queue.d_2;
import concurrent.queue.f_2;
import concurrent.queue.g_2;

public final class AtomicQueueUpdaters extends g1_2 {

    public final AtomicReferenceFieldUpdater waiterThread;

    public final AtomicReferenceFieldUpdater waiterNext;

    public final AtomicReferenceFieldUpdater headUpdater;

    public final AtomicReferenceFieldUpdater tailUpdater;

    public final AtomicReferenceFieldUpdater stateUpdater;

    public AtomicQueueUpdaters(AtomicReferenceFieldUpdater waiterThread, AtomicReferenceFieldUpdater waiterNext, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater tailUpdater, AtomicReferenceFieldUpdater stateUpdater) {
        super(0);
        this.waiterThread = waiterThread;
        this.waiterNext = waiterNext;
        this.headUpdater = headUpdater;
        this.tailUpdater = tailUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override // n4.g1_2
    public final void e0(f_2 waiter, f_2 next) {
        // lazySet is an ordered store that is weaker than a volatile write, so other threads may
        // briefly still read the old value.
        this.waiterNext.lazySet(waiter, next);
    }

    @Override // n4.g1_2
    public final void f0(f_2 waiter, Thread thread) {
        this.waiterThread.lazySet(waiter, thread);
    }

    @Override // n4.g1_2
    public final boolean t(g_2 target, d_2 expect, d_2 update) {
        AtomicReferenceFieldUpdater updater;
        // The loop retries only while the field still holds expect, so a spurious compareAndSet
        // failure is retried. If tail is A and expect is A, a failure that finds A again loops;
        // finding B returns false.
        do {
            updater = this.tailUpdater;
            if (updater.compareAndSet(target, expect, update)) {
                return true;
            }
        } while (updater.get(target) == expect);
        return false;
    }

    @Override // n4.g1_2
    public final boolean u(g_2 target, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.stateUpdater;
            // Same retry rule as the tail update, applied to the state field.
            if (updater.compareAndSet(target, expect, update)) {
                return true;
            }
        } while (updater.get(target) == expect);
        return false;
    }

    @Override // n4.g1_2
    public final boolean v(g_2 target, f_2 expect, f_2 update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.headUpdater;
            // Same retry rule again, applied to the head field.
            if (updater.compareAndSet(target, expect, update)) {
                return true;
            }
        } while (updater.get(target) == expect);
        return false;
    }
}

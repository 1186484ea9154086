/*
 * Keeps one disposable reference in an AtomicReference so it can be disposed or swapped without
 * locks. Mode 0, set by the Runnable constructor, runs the held Runnable at most once, because e
 * swaps in null and only the caller that receives the old value runs it. Mode 1 starts empty and
 * leaves disposal and the disposed test to mf.b_2, while replace swaps the held ServiceSpec by
 * compare-and-set.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Object> implements ServiceSpec {
    public final int mode;

    public RunnableDisposable(Runnable value) {
        super(value);
        this.mode = 0;
    }

    public RunnableDisposable() {
        super();
        this.mode = 1;
    }

    public final boolean isDisposed() {
        switch (this.mode) {
            case 0:
                return get() == null;
            default:
                return mf.b_2.b((ServiceSpec) get());
        }
    }

    @Override
    public final void e() {
        switch (this.mode) {
            case 0:
                if (get() != null) {
                    // getAndSet keeps the Runnable to a single run even when several threads pass
                    // the get() check together.
                    Object value = getAndSet(null);
                    if (value != null) {
                        ((Runnable) value).run();
                    }
                }
                return;

            default:
                mf.b_2.a(this);
        }
    }

    public final void replace(ServiceSpec next) {
        while (true) {
            ServiceSpec current = (ServiceSpec) get();
            // Once the slot holds mf.b_2.DISPOSED, a newcomer is disposed at once instead of
            // stored.
            if (current == mf.b_2.DISPOSED) {
                if (next != null) {
                    next.e();
                }
                return;
            }

            do {
                // After a successful swap the previous item is disposed. If the swap fails because
                // the value changed, the outer loop reloads it and checks again.
                if (compareAndSet(current, next)) {
                    if (current != null) {
                        current.e();
                    }
                    return;
                }
            } while (get() == current);
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
            default:
                return super.toString();
        }
    }
}

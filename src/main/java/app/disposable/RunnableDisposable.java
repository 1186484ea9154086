/*
 * Keeps one disposable reference in an AtomicReference so it can be disposed or swapped without
 * locks. Mode 0, set by the Runnable constructor, runs the held Runnable at most once, because dispose
 * swaps in null and only the caller that receives the old value runs it. Mode 1 starts empty and
 * leaves disposal and the disposed test to DisposableHelper, while replace swaps the held Disposable by
 * compare-and-set.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class RunnableDisposable extends AtomicReference<Object> implements Disposable {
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
                return DisposableHelper.isDisposed((Disposable) get());
        }
    }

    @Override
    public final void dispose() {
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
                DisposableHelper.dispose((AtomicReference) this);
        }
    }

    public final void replace(Disposable next) {
        while (true) {
            Disposable current = (Disposable) get();
            // Once the slot holds DisposableHelper.DISPOSED, a newcomer is disposed at once instead of
            // stored.
            if (current == DisposableHelper.DISPOSED) {
                if (next != null) {
                    next.dispose();
                }
                return;
            }

            do {
                // After a successful swap the previous item is disposed. If the swap fails because
                // the value changed, the outer loop reloads it and checks again.
                if (compareAndSet(current, next)) {
                    if (current != null) {
                        current.dispose();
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

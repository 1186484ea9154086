/*
 * Passes a source's items and errors straight to downstream; if that source completes without
 * emitting, the observer subscribes itself to next and forwards next's signals instead.
 */
package reactive.ops;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class ResumeObserver implements Observer {

    public final Observer downstream;
    public final ObservableSource next;
    public final SequentialDisposable arbiter;
    public boolean first;

    public ResumeObserver(Observer downstream, ObservableSource next) {
        this.downstream = downstream;
        this.next = next;
        this.first = true;
        this.arbiter = new SequentialDisposable();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        arbiter.update(d);
    }

    @Override
    public final void onNext(Object t) {
        if (first) {
            first = false;
        }

        downstream.onNext(t);
    }

    @Override
    public final void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        // first is cleared by any item or by the switch, so a later completion, whether from a
        // non-empty source or from next, reaches downstream.
        if (first) {
            first = false;
            ((Observable) next).subscribe(this);
        } else {
            downstream.onComplete();
        }

    }
}

/*
 * Applies mapper to a fixed value to get a source, then subscribes downstream to it. When that
 * source is a Callable, its call() result is used directly: null completes downstream at once, and
 * any other value goes out through a ScalarDisposable.
 */
package reactive.ops;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class CallableObservable extends Observable {

    public final Object value;
    public final Function mapper;

    public CallableObservable(Function mapper, Object value) {
        this.value = value;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Observer s) {
        EmptyDisposable parent = EmptyDisposable.INSTANCE;

        Object r;
        ObservableSource other;
        try {
            Object mapped = mapper.apply(value);

            ObjectHelper.requireNonNull((Object) mapped, "The mapper returned a null ObservableSource");

            other = (ObservableSource) mapped;
        } catch (Throwable ex) {
            // On each early exit in this method, s gets EmptyDisposable.INSTANCE through onSubscribe before onError
            // or onComplete, so onSubscribe always comes first.
            s.onSubscribe(parent);
            s.onError(ex);
            return;
        }

        if (other instanceof Callable) {
            try {
                r = ((Callable) other).call();
            } catch (Throwable ex2) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex2);
                s.onSubscribe(parent);
                s.onError(ex2);
                return;
            }

            if (r == null) {
                s.onSubscribe(parent);
                s.onComplete();
                return;
            }

            ScalarDisposable sd = new ScalarDisposable(s, r);
            s.onSubscribe(sd);
            sd.run();
        } else {
            ((Observable) other).subscribe(s);
        }
    }
}

/*
 * Emits one fixed value to each subscriber through a ScalarDisposable and returns the same value
 * directly from call().
 */
package reactive.ops;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class JustObservable extends Observable implements ScalarCallable {

    public final Object value;

    public JustObservable(Object value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return value;
    }

    @Override
    public final void subscribeActual(Observer s) {
        ScalarDisposable sd = new ScalarDisposable(s, value);
        // s gets the disposable before run, so it holds it before the value arrives.
        s.onSubscribe(sd);
        sd.run();
    }
}

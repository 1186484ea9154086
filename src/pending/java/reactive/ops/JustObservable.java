/*
 * Emits one fixed value to each subscriber through a ScalarDisposable and returns the same value
 * directly from call().
 */
package reactive.ops;

import model.EmittedValue;

public final class JustObservable extends hf.l_2 implements of.g_2 {

    public final Object value;

    public JustObservable(EmittedValue value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return value;
    }

    @Override
    public final void e(hf.n_2 s) {
        ScalarDisposable sd = new ScalarDisposable(s, value);
        // s gets the disposable before run, so it holds it before the value arrives.
        s.b(sd);
        sd.run();
    }
}

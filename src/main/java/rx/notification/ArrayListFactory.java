/*
 * Singleton that returns a new empty ArrayList on every call through either call or apply; apply
 * ignores its argument.
 */
package rx.notification;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public enum ArrayListFactory implements Callable, io.reactivex.functions.Function {
    INSTANCE;

    @Override
    public final Object apply(Object t) {
        return new ArrayList();
    }

    @Override
    public final Object call() {
        return new ArrayList();
    }
}

/*
 * Wraps a CoroutineContext context together with a Throwable. Every CoroutineContext operation is forwarded unchanged to the
 * wrapped context, so the wrapper behaves exactly like it while also carrying the cause.
 */
package flow.internal;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.CoroutineContext;
public final class ThrowingContext implements CoroutineContext {

    public final Throwable cause;

    public final CoroutineContext context;

    public ThrowingContext(CoroutineContext context, Throwable cause) {
        this.cause = cause;
        this.context = context;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public final Element get(Key key) {
        return this.context.get(key);
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return this.context.fold(obj, operation);
    }
}

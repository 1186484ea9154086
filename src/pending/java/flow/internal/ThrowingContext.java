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

    @Override // ti.j_2
    public final CoroutineContext C(CoroutineContext context) {
        return this.context.C(context);
    }

    @Override // ti.j_2
    public final CoroutineContext c(Key key) {
        return this.context.c(key);
    }

    @Override // ti.j_2
    public final Element l(Key key) {
        return this.context.l(key);
    }

    @Override // ti.j_2
    public final Object s(Object obj, Function2 operation) {
        return this.context.s(obj, operation);
    }
}

/*
 * Wraps a j_2 context together with a Throwable. Every j_2 operation is forwarded unchanged to the
 * wrapped context, so the wrapper behaves exactly like it while also carrying the cause.
 */
package flow.internal;

import dj.c_2;

import ti.h_2;
import ti.i_2;
import ti.j_2;

public final class ThrowingContext implements j_2 {

    public final Throwable cause;

    public final j_2 context;

    public ThrowingContext(j_2 context, Throwable cause) {
        this.cause = cause;
        this.context = context;
    }

    @Override // ti.j_2
    public final j_2 C(j_2 context) {
        return this.context.C(context);
    }

    @Override // ti.j_2
    public final j_2 c(i_2 key) {
        return this.context.c(key);
    }

    @Override // ti.j_2
    public final h_2 l(i_2 key) {
        return this.context.l(key);
    }

    @Override // ti.j_2
    public final Object s(Object obj, c_2 operation) {
        return this.context.s(obj, operation);
    }
}

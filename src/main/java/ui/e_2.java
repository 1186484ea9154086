/*
 * Suspend step built with a j_2 context, whose invokeSuspend passes the result to b0_2.p, then
 * returns it.
 */
package ui;

import app.score.b0_2;

import ti.Continuation;
import ti.j_2;

import vi.c_2;

public final class e_2 extends c_2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        b0_2.p(obj);
        return obj;
    }

    public e_2(Continuation continuation, j_2 context) {
        super(continuation, context);
    }
}

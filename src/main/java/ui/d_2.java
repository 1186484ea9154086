/*
 * Suspend step whose invokeSuspend hands the result to b0_2.p and then returns it unchanged.
 */
package ui;

import app.score.b0_2;

import ti.Continuation;

import vi.g_2;

public final class d_2 extends g_2 {
    @Override
    public final Object invokeSuspend(Object obj) {
        b0_2.p(obj);
        return obj;
    }

    public d_2(Continuation continuation) {
        super(continuation);
    }
}

/*
 * A shared e_2 whose context is always k_2.a and which ignores every result passed to resumeWith.
 */
package flow.internal;

import ti.e_2;
import ti.j_2;
import ti.k_2;

public final class EmptyContinuation implements e_2 {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override // ti.e_2
    public final j_2 getContext() {
        return k_2.a;
    }

    @Override // ti.e_2
    public final void resumeWith(Object result) {
    }
}

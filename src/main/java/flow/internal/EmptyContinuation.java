/*
 * A shared Continuation whose context is always EmptyCoroutineContext.a and which ignores every result passed to resumeWith.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
public final class EmptyContinuation implements Continuation {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override // ti.e_2
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // ti.e_2
    public final void resumeWith(Object result) {
    }
}

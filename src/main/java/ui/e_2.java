/*
 * Suspend step built with a CoroutineContext context, whose invokeSuspend passes the result to ResultKt.throwOnFailure, then
 * returns it.
 */
package ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class e_2 extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public e_2(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}

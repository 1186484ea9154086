/*
 * Suspend step whose invokeSuspend hands the result to ResultKt.throwOnFailure and then returns it unchanged.
 */
package ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;
public final class d_2 extends RestrictedSuspendLambda {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }

    public d_2(Continuation continuation) {
        super(2, continuation);
    }
}

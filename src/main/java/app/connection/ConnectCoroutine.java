/*
 * Coroutine body that restarts loading on a BillingRepository: it resets retryCount, hands
 * LoadingResponse.INSTANCE to the repository's state, then calls load with null. create builds a
 * fresh instance around the same repository, and invoke runs one at once with Unit.
 */
package app.connection;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.model.LoadingResponse;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class ConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository repository;

    public ConnectCoroutine(BillingRepository billingRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = billingRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectCoroutine(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BillingRepository billingRepository = this.repository;
        // Zeroed first so any count left from earlier attempts does not carry into this load.
        billingRepository.retryCount = 0;
        LoadingResponse loadingResponse = LoadingResponse.INSTANCE;
        // The loading response reaches state before load(null) starts, never after it.
        billingRepository.state.setValue(loadingResponse);
        billingRepository.load(null);
        return Unit.INSTANCE;
    }
}

/*
 * Mirrors a Boolean onto DebugTopFragment's debugAdProductionFlag. create unboxes the value into flag on
 * a new instance bound to the same fragment, invoke runs create and invokeSuspend together, and
 * invokeSuspend sets the checked state without suspending.
 */
package app.debug;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;

import jp.co.renbezo.karaokeplus.databinding.FragmentDebugTopBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class DebugOptionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the unboxed value from create; invokeSuspend reads it once.
     */
    public boolean flag;
    public final DebugTopFragment fragment;

    public DebugOptionUpdater(DebugTopFragment debugFragment, Continuation cont) {
        super(2, cont);
        this.fragment = debugFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        DebugOptionUpdater updater = new DebugOptionUpdater(this.fragment, cont);
        // A null Boolean throws here, before the view is touched.
        updater.flag = ((Boolean)value).booleanValue();
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((DebugOptionUpdater)this.create((Boolean)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean flagValue = this.flag;
        DebugTopFragment frag = this.fragment;
        FragmentDebugTopBinding binding = frag.binding;
        // The binding must be non-null when the value arrives.
        Intrinsics.checkNotNull(binding);

        binding.debugAdProductionFlag.setChecked(flagValue);
        return Unit.INSTANCE;
    }
}

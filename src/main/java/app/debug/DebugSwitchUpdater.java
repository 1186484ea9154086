/*
 * Mirrors a Boolean value onto DebugTopFragment's debugModeToggle. create unboxes the incoming
 * Boolean into enabled on a new instance bound to the same fragment, invoke runs create and then
 * invokeSuspend immediately, and invokeSuspend sets the switch's checked state without suspending.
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

public final class DebugSwitchUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final DebugTopFragment fragment;

    public DebugSwitchUpdater(DebugTopFragment debugFragment, Continuation cont) {
        super(2, cont);
        this.fragment = debugFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        DebugSwitchUpdater updater = new DebugSwitchUpdater(this.fragment, cont);
        // Unboxing here means a null value fails before any view is touched.
        updater.enabled = ((Boolean)value).booleanValue();
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((DebugSwitchUpdater)this.create((Boolean)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        boolean enabledValue = this.enabled;
        DebugTopFragment frag = this.fragment;

        FragmentDebugTopBinding binding = frag.binding;
        // Requires a non-null binding at the moment the value arrives.
        Intrinsics.checkNotNull(binding);

        binding.debugModeToggle.setChecked(enabledValue);

        return Unit.INSTANCE;
    }
}

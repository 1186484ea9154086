/*
 * Marks the chosen TargetEnvironment on DebugTopFragment's two SPC target buttons. create stores
 * the value on a new instance bound to the fragment, and invoke runs create and then invokeSuspend
 * right away. invokeSuspend checks the button that matches the target's ordinal.
 */
package app.debug;

import com.google.android.material.button.MaterialButton;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;

import app.playback.TargetEnvironment;
import jp.co.renbezo.karaokeplus.databinding.FragmentDebugTopBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class SpcTargetButtonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object target;
    public final DebugTopFragment fragment;

    public SpcTargetButtonUpdater(DebugTopFragment debugFragment, Continuation cont) {
        super(2, cont);
        this.fragment = debugFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        SpcTargetButtonUpdater updater = new SpcTargetButtonUpdater(this.fragment, cont);
        updater.target = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((SpcTargetButtonUpdater)this.create((TargetEnvironment)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Cast without a null check, so a null target fails at ordinal() below.
        TargetEnvironment target = (TargetEnvironment)this.target;
        int ordinal = target.ordinal();
        DebugTopFragment fragment = this.fragment;

        FragmentDebugTopBinding binding;
        MaterialButton spcTargetButton;

        // Switching on ordinal ties the buttons to declaration order in TargetEnvironment: ordinal
        // 0 checks spcDev and ordinal 1 checks spcStg. Any other ordinal
        // changes nothing, and the other button is not unchecked here.
        switch(ordinal) {
            case 0:
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                spcTargetButton = binding.spcDev;
                spcTargetButton.setChecked(true);
                break;

            case 1:
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                spcTargetButton = binding.spcStg;
                spcTargetButton.setChecked(true);
                break;

            default:
                break;
        }

        return Unit.INSTANCE;
    }
}

/*
 * Two-argument coroutine body that writes each incoming String into binding.d of
 * DebugAddVoiceRangeFragment. invoke creates a new instance holding the string in message and runs
 * invokeSuspend at once; invokeSuspend sets the text without suspending and returns Unit.
 */
package app.debug;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import com.google.android.gms.internal.ads.os;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddVoiceRangeFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class VoiceRangeMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DebugAddVoiceRangeFragment fragment;
    public Object message;

    public VoiceRangeMessageContinuation(DebugAddVoiceRangeFragment debugAddVoiceRangeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = debugAddVoiceRangeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VoiceRangeMessageContinuation voiceRangeMessageContinuation = new VoiceRangeMessageContinuation(this.fragment, continuation);
        voiceRangeMessageContinuation.message = obj;
        return voiceRangeMessageContinuation;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        // The cast requires the first argument to be a String; any other type throws
        // ClassCastException before any text changes.
        VoiceRangeMessageContinuation voiceRangeMessageContinuation = (VoiceRangeMessageContinuation) create((String) str, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        voiceRangeMessageContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.message;
        // The binding is fetched from the fragment at run time rather than captured at
        // construction.
        os binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView) binding.d).setText(str);
        return Unit.INSTANCE;
    }
}

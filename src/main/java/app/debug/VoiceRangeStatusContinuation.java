/*
 * Two-argument coroutine body that writes each incoming String into binding.h of
 * DebugAddVoiceRangeFragment, a different view from the one the message continuation fills. invoke
 * creates a new instance holding the string and runs invokeSuspend at once, which sets the text
 * without suspending.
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
public final class VoiceRangeStatusContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DebugAddVoiceRangeFragment fragment;
    public Object message;

    public VoiceRangeStatusContinuation(DebugAddVoiceRangeFragment debugAddVoiceRangeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = debugAddVoiceRangeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VoiceRangeStatusContinuation voiceRangeStatusContinuation = new VoiceRangeStatusContinuation(this.fragment, continuation);
        voiceRangeStatusContinuation.message = obj;
        return voiceRangeStatusContinuation;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        // The cast requires the first argument to be a String; any other type throws
        // ClassCastException before any text changes.
        VoiceRangeStatusContinuation voiceRangeStatusContinuation = (VoiceRangeStatusContinuation) create((String) str, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        voiceRangeStatusContinuation.invokeSuspend(unit);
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
        ((TextView) binding.h).setText(str);
        return Unit.INSTANCE;
    }
}

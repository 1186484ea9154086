/*
 * Two-argument coroutine body that writes each incoming String into binding.d of
 * DebugAddSongScoreFragment. invoke creates a new instance holding the string in message and runs
 * invokeSuspend at once; invokeSuspend sets the text without suspending and returns Unit.
 */
package app.debug;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;
import com.google.android.gms.internal.ads.os;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugAddSongScoreFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class SongScoreMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DebugAddSongScoreFragment fragment;
    public Object message;

    public SongScoreMessageContinuation(DebugAddSongScoreFragment debugAddSongScoreFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = debugAddSongScoreFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SongScoreMessageContinuation songScoreMessageContinuation = new SongScoreMessageContinuation(this.fragment, continuation);
        songScoreMessageContinuation.message = obj;
        return songScoreMessageContinuation;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        // The cast requires the first argument to be a String; any other type throws
        // ClassCastException here.
        SongScoreMessageContinuation songScoreMessageContinuation = (SongScoreMessageContinuation) create((String) str, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        songScoreMessageContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.message;
        // The binding is read from the fragment on every run, so the text always goes to the
        // binding current at that moment.
        os binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView) binding.d).setText(str);
        return Unit.INSTANCE;
    }
}

/*
 * Renders the number of ad songs into DebugTopFragment's debugResetAdCountText. create stores the received
 * List on a new instance bound to the fragment, and invoke runs it immediately. invokeSuspend
 * builds the label text and sets it without suspending.
 */
package app.debug;

import java.util.List;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;

import jp.co.renbezo.karaokeplus.databinding.FragmentDebugTopBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class AdCountLabelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object adSongs;
    public final DebugTopFragment fragment;

    public AdCountLabelUpdater(DebugTopFragment debugFragment, Continuation cont) {
        super(2, cont);
        this.fragment = debugFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        AdCountLabelUpdater updater = new AdCountLabelUpdater(this.fragment, cont);
        updater.adSongs = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((AdCountLabelUpdater)this.create((List)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // Cast without a null check, so a null list fails at size() below.
        List songs = (List)this.adSongs;
        FragmentDebugTopBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);

        StringBuilder sb = new StringBuilder();
        sb.append("広告曲数リセット (現在：");
        // Only the size is used; for example, a list of 3 songs puts 3 between the fixed prefix
        // and the closing suffix, and an empty list shows 0.
        sb.append(songs.size() + "曲)");
        String labelText = sb.toString();

        binding.debugResetAdCountText.setText(labelText);

        return Unit.INSTANCE;
    }
}

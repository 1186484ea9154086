/*
 * Shows the storage threshold number in DebugTopFragment's debugStorageText. create unboxes
 * any Number into the long threshold on a new instance. invoke re-boxes its argument as a Long
 * before calling create, then runs invokeSuspend at once, which writes the decimal text.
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

public final class StorageThresholdUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public long threshold;
    public final DebugTopFragment fragment;

    public StorageThresholdUpdater(DebugTopFragment debugFragment, Continuation cont) {
        super(2, cont);
        this.fragment = debugFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        StorageThresholdUpdater updater = new StorageThresholdUpdater(this.fragment, cont);
        // Accepting any Number lets both Integer and Long values through; a fractional value would
        // be truncated by longValue.
        updater.threshold = ((Number)value).longValue();
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((StorageThresholdUpdater)this.create(Long.valueOf(((Number)value).longValue()), (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        long threshold = this.threshold;
        FragmentDebugTopBinding binding = this.fragment.binding;

        Intrinsics.checkNotNull(binding);
        // For example, a threshold of 500 shows as 500, and a negative value keeps its minus sign.
        String thresholdText = String.valueOf(threshold);
        String displayText;

        if(thresholdText != null) displayText = thresholdText;
        else displayText = "500";

        binding.debugStorageText.setText((CharSequence)displayText);
        return Unit.INSTANCE;
    }
}

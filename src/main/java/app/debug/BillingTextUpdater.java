/*
 * Shows a string value on the billing debug screen. create builds a fresh instance bound to the
 * same DebugBillingFragment and stores the incoming value in text, invoke runs create and then
 * invokeSuspend at once, and invokeSuspend writes that value into the binding's textView. Nothing
 * here suspends, so each string updates the view synchronously.
 */
package app.debug;

import android.widget.TextView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import jp.co.renbezo.karaokejoysound.ui.debug.DebugBillingFragment;
import k3.m_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
public final class BillingTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value passed to create; invokeSuspend reads it back as a String.
     */
    public Object text;
    public final DebugBillingFragment fragment;

    public BillingTextUpdater(DebugBillingFragment debugFragment, Continuation cont) {
        // Arity 2 matches invoke's two arguments, the value and the continuation.
        super(2, cont);
        this.fragment = debugFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        BillingTextUpdater updater = new BillingTextUpdater(this.fragment, cont);
        updater.text = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((BillingTextUpdater)this.create((String)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String textValue = (String)this.text;
        m_2 fragmentBinding = this.fragment.binding;
        // Requires a non-null binding, so this may only run while the fragment's view exists.
        Intrinsics.checkNotNull(fragmentBinding);
        TextView textView = (TextView)fragmentBinding.c;
        textView.setText((CharSequence)textValue);
        return Unit.INSTANCE;
    }
}

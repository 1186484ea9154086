/*
 * Coroutine body that puts a received nickname into the settings fragment's nickname input and
 * moves the cursor to its end. create stores the incoming value in text on a fresh instance, and
 * invoke builds one and runs it at once.
 */
package app.settings;

import kotlin.jvm.functions.Function2;
import android.widget.EditText;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsNicknameFragment;

import bindings.NicknameBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class NicknameSetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsNicknameFragment fragment;
    public Object text;

    public NicknameSetContinuation(SettingsNicknameFragment settingsNicknameFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsNicknameFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NicknameSetContinuation nicknameSetContinuation = new NicknameSetContinuation(this.fragment, continuation);
        // The value stays here until invokeSuspend reads it.
        nicknameSetContinuation.text = obj;
        return nicknameSetContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NicknameSetContinuation) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Cast to String, so a value of any other type fails here.
        String str = (String) this.text;
        NicknameBinding binding = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((EditText) binding.getNicknameText()).setText(str);
        NicknameBinding binding2 = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding2);
        ((EditText) binding2.getNicknameText()).setSelection(str.length());
        return Unit.INSTANCE;
    }
}

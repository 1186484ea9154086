/*
 * Suspend lambda that takes a SharingPins value and writes its userId into the account fragment's
 * ID text view and its pin into the PIN field. invoke builds a fresh instance per
 * value through create and runs it at once, so each value is handled by its own copy.
 */
package app.settings;

import android.widget.EditText;
import android.widget.TextView;

import jp.co.renbezo.karaokejoysound.entity.SharingPins;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageAccountFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SharingPinsBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pins;
    public final SettingsMypageAccountFragment fragment;

    @Override
    public Object invoke(Object value, Object continuation) {
        return ((SharingPinsBinder)this.create((SharingPins)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // The copy keeps the same fragment; only pins is set per value.
        SharingPinsBinder binder = new SharingPinsBinder(this.fragment, continuation);
        binder.pins = value;

        return binder;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failure carried in the resume result before any view is touched.
        ResultKt.throwOnFailure(result);
        SharingPins sharingPins = (SharingPins)this.pins;
        // A null value skips the update, and the views keep what they already show.
        if (sharingPins != null) {
            SettingsMypageAccountFragment fragment = this.fragment;
            ((TextView) fragment.getBinding().mypageIdText).setText(sharingPins.getUserId());
            ((EditText) fragment.getBinding().mypagePasswordText).setText(sharingPins.getPin());
        }

        return Unit.INSTANCE;
    }

    public SharingPinsBinder(SettingsMypageAccountFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }
}

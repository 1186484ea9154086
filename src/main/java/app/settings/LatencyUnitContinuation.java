/*
 * Coroutine body that writes a latency value, followed by the unit string from resources, into the
 * Bluetooth settings fragment's latency text. create unboxes the incoming number into latency on a
 * fresh instance, and invoke first re-boxes it as an Integer, so any Number is accepted.
 */
package app.settings;

import kotlin.jvm.functions.Function2;
import android.widget.TextView;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsBluetoothFragment;
import jp.co.renbezo.karaokeplus.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokeplus.databinding.FragmentSettingsBluetoothBinding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
public final class LatencyUnitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsBluetoothFragment fragment;
    public int latency;

    public LatencyUnitContinuation(SettingsBluetoothFragment settingsBluetoothFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsBluetoothFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LatencyUnitContinuation latencyUnitContinuation = new LatencyUnitContinuation(this.fragment, continuation);
        // intValue truncates, so 12.9 would become 12.
        latencyUnitContinuation.latency = ((Number) obj).intValue();
        return latencyUnitContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LatencyUnitContinuation) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FragmentSettingsBluetoothBinding binding = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((TextView) binding.bluetoothValueText).setText(this.latency + this.fragment.getResources().getString(R.string.settings_bluetooth_latency_unit));
        return Unit.INSTANCE;
    }
}

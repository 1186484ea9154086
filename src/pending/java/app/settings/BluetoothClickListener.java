/*
 * Click handler for the Bluetooth latency settings screen, where action picks the behaviour.
 * Action 1 opens a picker dialog seeded with the current latency and attaches an observer to its
 * result. Action 2 logs a reset event, stores 0 as the saved latency and passes 0 to the view
 * model's flow. Action 0 and every other value act on the object NavHostFragment.findNavController returns for the
 * fragment; the latter hands it a web page direction for the latency how-to.
 */
package app.settings;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.nav.WebPageDirections;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playback.PrefKey;
import app.playback.PreferenceStore;

import app.search.coroutine.CallbackObserver;

import app.ui.home.DispatchLambda;

import com.google.android.gms.internal.play_billing.f3_2;

import jp.co.renbezo.karaokejoysound.ui.settings.SettingsBluetoothFragment;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;
import jp.co.renbezo.karaokeplus.R;

import kotlin.jvm.internal.Intrinsics;
public final class BluetoothClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsBluetoothFragment fragment;

    public BluetoothClickListener(SettingsBluetoothFragment settingsBluetoothFragment, int i) {
        this.action = i;
        this.fragment = settingsBluetoothFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SettingsBluetoothFragment settingsBluetoothFragment = this.fragment;
        // Values other than 0, 1 and 2 all go to default, e.g. 3 and 7 both build the how-to
        // direction.
        switch (i) {
            case 0:
                int defaultValue = SettingsBluetoothFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsBluetoothFragment, "this$0");
                androidx.navigation.fragment.NavHostFragment.findNavController(settingsBluetoothFragment).popBackStack();
                return;
            case 1:
                int defaultValue2 = SettingsBluetoothFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsBluetoothFragment, "this$0");
                // Reads the latency now held in the view model's flow, e.g. 40, and passes it to
                // the dialog as the "defaultValue" argument.
                int intValue = ((Number) ((BluetoothLatencyViewModel) settingsBluetoothFragment.viewModelLazy.getValue()).latencyFlowView.getValue()).intValue();
                BluetoothLatencyPickerDialog bluetoothLatencyPickerDialog = new BluetoothLatencyPickerDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("defaultValue", intValue);
                bluetoothLatencyPickerDialog.setArguments(bundle);
                LifecycleOwner viewLifecycleOwner = settingsBluetoothFragment.getViewLifecycleOwner();
                DispatchLambda dispatchLambda = new DispatchLambda(16, settingsBluetoothFragment);
                CallbackObserver callbackObserver = new CallbackObserver(9, dispatchLambda);
                // The observer, wrapping the DispatchLambda built with 16 and this fragment, is
                // attached with the view lifecycle owner before the dialog is shown.
                bluetoothLatencyPickerDialog.selectLD.observe(viewLifecycleOwner, callbackObserver);
                bluetoothLatencyPickerDialog.show(settingsBluetoothFragment.getParentFragmentManager(), "SettingsBluetoothPickerDialog");
                return;
            case 2:
                int defaultValue3 = SettingsBluetoothFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsBluetoothFragment, "this$0");
                FragmentActivity requireActivity = settingsBluetoothFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                AnalyticsTracker w = f3_2.w(requireActivity);
                // Without a tracker the event is skipped, but the reset below still runs.
                if (w != null) {
                    AnalyticsEvents tapBluetoothCorrection = AnalyticsEvents.tapBluetoothCorrection;
                    Pair[] pairs = new Pair[2];
                    // The logged value is fixed at 0, matching the reset performed just after.
                    pairs[0] = new Pair("bluetooth_correction", "設定値を0にする");
                    pairs[1] = new Pair("bluetooth_correction_value", 0);
                    w.logScreenView(tapBluetoothCorrection, MapsKt.mapOf(pairs));
                }
                BluetoothLatencyViewModel viewModel = (BluetoothLatencyViewModel) settingsBluetoothFragment.viewModelLazy.getValue();
                settingsBluetoothFragment.getAppContainer();
                viewModel.getClass();
                // The preference is written first, then 0 goes to latencyFlow.setValue; latencyFlowView
                // is the same object, so readers of either see one flow.
                new PreferenceStore().putIntValue(PrefKey.BLUETOOTH_LATENCY, 0);
                viewModel.latencyFlow.setValue(0);
                return;
            default:
                int defaultValue4 = SettingsBluetoothFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsBluetoothFragment, "this$0");
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(settingsBluetoothFragment);
                // Both title and URL come from string resources, so they follow the device
                // language like other resource text.
                String string = settingsBluetoothFragment.getResources().getString(R.string.settings_bluetooth_howto);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = settingsBluetoothFragment.getResources().getString(R.string.url_howto_bluetooth_latency);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                navController.navigate(WebPageDirections.create(string, string2, AnalyticsHelper.ScreenType.scoringCorrectionHowto));
                return;
        }
    }
}

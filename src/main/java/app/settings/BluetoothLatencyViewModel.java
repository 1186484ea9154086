/*
 * Holds the Bluetooth latency in a flow starting at 0; latencyFlowView refers to that same flow.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
public final class BluetoothLatencyViewModel extends ViewModel {
    public final MutableStateFlow latencyFlow = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow latencyFlowView = this.latencyFlow;
}

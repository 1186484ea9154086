/*
 * Holds the Bluetooth latency in a flow starting at 0; latencyFlowView refers to that same flow.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import vl.c0_2;
import vl.y_2;

public final class BluetoothLatencyViewModel extends ViewModel {
    public final c0_2 latencyFlow = y_2.a(0);
    public final c0_2 latencyFlowView = this.latencyFlow;
}

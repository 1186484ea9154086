/*
 * Holds three state channels for a settings screen. Each one is made by StateFlowKt.create with a
 * starting value and is also exposed through a second field that refers to the same object.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.model.IdleResponse;

public final class FlowStateViewModel extends ViewModel {
    public final int maxItems;
    public final MutableStateFlow contentState;
    public final MutableStateFlow contentFlow;
    public final MutableStateFlow errorState;
    public final MutableStateFlow errorFlow;
    public final MutableStateFlow selectedState;
    public final MutableStateFlow selectedFlow;

    public FlowStateViewModel() {
        IdleResponse idle = IdleResponse.INSTANCE;
        contentState = StateFlowKt.MutableStateFlow(idle);
        contentFlow = contentState;
        errorState = StateFlowKt.MutableStateFlow(idle);
        errorFlow = errorState;
        // contentState and errorState start at the shared IdleResponse.INSTANCE, but selectedState
        // starts at null, so readers of selectedFlow must handle null.
        selectedState = StateFlowKt.MutableStateFlow(null);
        selectedFlow = selectedState;
        maxItems = 8;
    }
}

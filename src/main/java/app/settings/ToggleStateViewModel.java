/*
 * Holds three state channels for a toggle setting. Each one is made by StateFlowKt.create and also
 * exposed through a second field that refers to the same object.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.model.IdleResponse;

public final class ToggleStateViewModel extends ViewModel {
    public final MutableStateFlow loadingState;
    public final MutableStateFlow loadingFlow;
    public final MutableStateFlow errorState;
    public final MutableStateFlow errorFlow;
    public final MutableStateFlow enabledState;
    public final MutableStateFlow enabledFlow;

    public ToggleStateViewModel() {
        loadingState = StateFlowKt.MutableStateFlow(IdleResponse.INSTANCE);
        loadingFlow = loadingState;
        errorState = StateFlowKt.MutableStateFlow(null);
        errorFlow = errorState;
        // enabledState starts at Boolean.FALSE, loadingState at IdleResponse.INSTANCE and
        // errorState at null, so observers must accept null from errorFlow.
        enabledState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        enabledFlow = enabledState;
    }
}

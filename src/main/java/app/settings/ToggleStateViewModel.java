/*
 * Holds three state channels for a toggle setting. Each one is made by StateFlows.create and also
 * exposed through a second field that refers to the same object.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.flow.MessageChannel;
import app.flow.StateFlows;
import app.model.IdleResponse;

public final class ToggleStateViewModel extends ViewModel {
    public final MessageChannel loadingState;
    public final MessageChannel loadingFlow;
    public final MessageChannel errorState;
    public final MessageChannel errorFlow;
    public final MessageChannel enabledState;
    public final MessageChannel enabledFlow;

    public ToggleStateViewModel() {
        loadingState = StateFlows.create(IdleResponse.INSTANCE);
        loadingFlow = loadingState;
        errorState = StateFlows.create(null);
        errorFlow = errorState;
        // enabledState starts at Boolean.FALSE, loadingState at IdleResponse.INSTANCE and
        // errorState at null, so observers must accept null from errorFlow.
        enabledState = StateFlows.create(Boolean.FALSE);
        enabledFlow = enabledState;
    }
}

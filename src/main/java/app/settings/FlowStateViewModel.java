/*
 * Holds three state channels for a settings screen. Each one is made by StateFlows.create with a
 * starting value and is also exposed through a second field that refers to the same object.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.flow.MessageChannel;
import app.flow.StateFlows;
import app.model.IdleResponse;

public final class FlowStateViewModel extends ViewModel {
    public final int maxItems;
    public final MessageChannel contentState;
    public final MessageChannel contentFlow;
    public final MessageChannel errorState;
    public final MessageChannel errorFlow;
    public final MessageChannel selectedState;
    public final MessageChannel selectedFlow;

    public FlowStateViewModel() {
        IdleResponse idle = IdleResponse.INSTANCE;
        contentState = StateFlows.create(idle);
        contentFlow = contentState;
        errorState = StateFlows.create(idle);
        errorFlow = errorState;
        // contentState and errorState start at the shared IdleResponse.INSTANCE, but selectedState
        // starts at null, so readers of selectedFlow must handle null.
        selectedState = StateFlows.create(null);
        selectedFlow = selectedState;
        maxItems = 8;
    }
}

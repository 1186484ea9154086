/*
 * Holds one channel that starts at IdleResponse.INSTANCE. resultFlow is the same object as
 * resultState, so both names see every value.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import app.flow.MessageChannel;
import app.flow.StateFlows;
import app.model.IdleResponse;

public final class SingleStateViewModel extends ViewModel {
    public final MessageChannel resultState;
    public final MessageChannel resultFlow;

    public SingleStateViewModel() {
        resultState = StateFlows.create(IdleResponse.INSTANCE);
        resultFlow = resultState;
    }
}

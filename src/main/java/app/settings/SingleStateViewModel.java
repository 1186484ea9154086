/*
 * Holds one channel that starts at IdleResponse.INSTANCE. resultFlow is the same object as
 * resultState, so both names see every value.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.model.IdleResponse;

public final class SingleStateViewModel extends ViewModel {
    public final MutableStateFlow resultState;
    public final MutableStateFlow resultFlow;

    public SingleStateViewModel() {
        resultState = StateFlowKt.MutableStateFlow(IdleResponse.INSTANCE);
        resultFlow = resultState;
    }
}

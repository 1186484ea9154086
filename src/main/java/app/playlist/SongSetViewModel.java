/*
 * Holds UI state that starts at IdleResponse.INSTANCE; uiState is the same object as
 * mutableUiState.
 */
package app.playlist;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModel;

import app.model.IdleResponse;

public final class SongSetViewModel extends ViewModel {
    public final MutableStateFlow mutableUiState = StateFlowKt.MutableStateFlow(IdleResponse.INSTANCE);
    public final MutableStateFlow uiState = mutableUiState;
}

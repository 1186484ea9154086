/*
 * Holds UI state that starts at IdleResponse.INSTANCE; uiState is the same object as
 * mutableUiState.
 */
package app.playlist;

import androidx.lifecycle.ViewModel;

import app.model.IdleResponse;

public final class SongSetViewModel extends ViewModel {
    public final vl.c0_2 mutableUiState = vl.y_2.a(IdleResponse.INSTANCE);
    public final vl.c0_2 uiState = mutableUiState;
}

/*
 * View model for history exposing separate loading and result live data; the saved-state handle is
 * accepted but not stored.
 */
package app.history;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l0_2;

import qi.Intrinsics;

public final class HistoryViewModel extends ViewModel {
    public final l0_2 loadingLiveData = new l0_2();
    public final l0_2 resultLiveData = new l0_2();

    public HistoryViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.x(savedStateHandle, "handle");
    }
}

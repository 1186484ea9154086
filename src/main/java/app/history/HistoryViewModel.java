/*
 * View model for history exposing separate loading and result live data; the saved-state handle is
 * accepted but not stored.
 */
package app.history;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
public final class HistoryViewModel extends ViewModel {
    public final MutableLiveData loadingLiveData = new MutableLiveData();
    public final MutableLiveData resultLiveData = new MutableLiveData();

    public HistoryViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "handle");
    }
}

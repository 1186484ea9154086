/*
 * ViewModel that creates one MutableLiveData(null) and exposes it under both pendingState and
 * state; the handle is null-checked but not stored.
 */
package search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
public final class StatusViewModel extends ViewModel {
    public final MutableLiveData pendingState;
    public final MutableLiveData state;

    public StatusViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        MutableLiveData create = new MutableLiveData(null);
        this.pendingState = create;
        // Both fields expose the same live data instance.
        this.state = create;
    }
}
